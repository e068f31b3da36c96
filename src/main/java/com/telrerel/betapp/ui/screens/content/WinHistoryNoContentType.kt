package com.telrerel.betapp.ui.screens.content

// Default content type for the win history list: every item has none.
internal object WinHistoryNoContentType : (Any?) -> Nothing? {
    /**
     * Returns null for every item, so all rows share one content type.
     */
    override fun invoke(item: Any?) = null
}
