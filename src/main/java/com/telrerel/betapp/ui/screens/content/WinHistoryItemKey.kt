package com.telrerel.betapp.ui.screens.content

import com.telrerel.betapp.data.model.BidItem

// Maps a list index to the key of the bid item at that index.
internal class WinHistoryItemKey(
    private val key: (BidItem) -> Any?,
    private val items: List<BidItem>,
) : (Int) -> Any? {
    /**
     * Index must lie within items, otherwise the list lookup throws.
     */
    override fun invoke(index: Int) = key.invoke(items[index])
}
