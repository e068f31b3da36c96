package com.telrerel.betapp.ui.screens.content

internal object BidHistoryItemsDefaultContentType: (Any) -> Any? {
    /**
     * Every item gets null, so all items share one content type.
     */
    override fun invoke(item: Any): Nothing? = null
}
