package com.telrerel.betapp.ui.screens.content

internal class BidHistoryItemsTypeAdapter(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {
    /**
     * The index must lie within items. The type comes from contentType.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
