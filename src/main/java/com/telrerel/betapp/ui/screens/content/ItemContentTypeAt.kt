package com.telrerel.betapp.ui.screens.content

import com.telrerel.betapp.data.model.BidItem

/**
 * Maps a list index to its item's content type; the index must lie within items.
 */
internal class ItemContentTypeAt(
    private val contentType: (BidItem) -> Any?,
    private val items: List<BidItem>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
