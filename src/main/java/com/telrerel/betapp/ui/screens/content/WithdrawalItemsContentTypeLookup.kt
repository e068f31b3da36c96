package com.telrerel.betapp.ui.screens.content

internal class WithdrawalItemsContentTypeLookup(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    /**
     * Maps an index to its item's content type. An out-of-range index throws.
     */
    override operator fun invoke(index: Int) = this.contentType.invoke(items[index])
}
