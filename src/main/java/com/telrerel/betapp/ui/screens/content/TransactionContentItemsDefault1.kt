package com.telrerel.betapp.ui.screens.content

/**
 * Always returns null, whatever item it is given.
 */
internal object TransactionContentItemsDefault1 : (Any?) -> Void? {
    override operator fun invoke(it: Any?): Void? =
        null
}
