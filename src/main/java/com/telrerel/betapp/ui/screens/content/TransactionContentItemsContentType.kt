package com.telrerel.betapp.ui.screens.content

internal class TransactionContentItemsContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * Resolves the content type of the item at index; an out-of-range index throws.
     */
    override operator fun invoke(index: Int): Any? =
        contentType.invoke(items.get(index))
}
