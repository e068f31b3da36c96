package com.telrerel.betapp.ui.screens.content

/**
 * Returns null for any item, so no item gets a custom key.
 */
object DepositItemsDefaultKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
