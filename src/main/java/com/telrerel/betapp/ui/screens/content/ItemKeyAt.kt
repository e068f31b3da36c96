/*
 * Adapts a per-bid key function to an index-based key lookup over the given list.
 */
package com.telrerel.betapp.ui.screens.content

import com.telrerel.betapp.data.model.BidItem

internal class ItemKeyAt(
    private val key: (BidItem) -> Any,
    private val items: List<BidItem>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
