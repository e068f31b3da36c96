/*
 * Maps an index to a key by applying key to that entry.
 */
package com.telrerel.betapp.ui.screens.content

class DepositItemsKey(
    val key: (Any?) -> Any,
    val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
