package com.telrerel.betapp.ui.screens.content

class DepositItemsContentType(
    val contentType: (Any?) -> Any?,
    val items: List<Any?>
) : (Int) -> Any? {
    /**
     * Maps a list index to its item's content type; null results are allowed.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
