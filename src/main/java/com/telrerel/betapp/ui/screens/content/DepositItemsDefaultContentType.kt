package com.telrerel.betapp.ui.screens.content

/**
 * Returns null for any item, so all items share one content type.
 */
object DepositItemsDefaultContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
