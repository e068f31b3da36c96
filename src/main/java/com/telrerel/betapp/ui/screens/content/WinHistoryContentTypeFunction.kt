package com.telrerel.betapp.ui.screens.content

import com.telrerel.betapp.data.model.BidItem

// Maps a list index to the content type of the bid item at that index.
internal class WinHistoryContentTypeFunction(
    private val contentType: (BidItem) -> Any?,
    private val items: List<BidItem>,
) : (Int) -> Any? {
    /**
     * Index must lie within items, otherwise the list lookup throws, as with the key.
     */
    override fun invoke(index: Int) = contentType.invoke(items[index])
}
