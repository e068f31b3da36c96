package com.telrerel.betapp.ui.screens.content

/**
 * Always returns null, whatever item it is given.
 */
internal object TransactionContentItemsDefaultContentType : (Any?) -> Nothing? {
    override operator fun invoke(item: Any?): Nothing? =
        null
}
