package com.telrerel.betapp.ui.screens.content

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.telrerel.betapp.data.model.BidItem

// Renders the bid item at the given list index as a win card.
internal class WinHistoryBidItemContent(
    private val items: List<BidItem>,
) {
    /**
     * The scope parameter is not used; each row depends only on the item at index.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        WinBidItemCard(bidItem = items[index])
    }
}
