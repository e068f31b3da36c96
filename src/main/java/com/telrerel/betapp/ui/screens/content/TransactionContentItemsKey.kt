/*
 * Turns a key function that works on elements into the index-based key a lazy list expects.
 */
package com.telrerel.betapp.ui.screens.content

internal class TransactionContentItemsKey(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? =
        key.invoke(items.get(index))
}
