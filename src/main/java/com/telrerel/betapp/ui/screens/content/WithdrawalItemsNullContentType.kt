package com.telrerel.betapp.ui.screens.content

/**
 * Returns null for every item, whatever is passed in.
 */
internal object WithdrawalItemsNullContentType : (Any?) -> Nothing? {
    override operator fun invoke(item: Any?) = null
}
