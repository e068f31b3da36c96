/*
 * Adapts a per-item key function into an index-based lookup by applying it to items[index].
 */
package com.telrerel.betapp.ui.screens.content

internal class WithdrawalItemsKeyLookup(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override operator fun invoke(index: Int) = this.key.invoke(items[index])
}
