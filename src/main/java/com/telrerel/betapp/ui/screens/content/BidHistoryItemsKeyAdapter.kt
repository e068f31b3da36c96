/*
 * Adapts an item key function to take a list index instead.
 */
package com.telrerel.betapp.ui.screens.content

internal class BidHistoryItemsKeyAdapter(
    private val key: (Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
