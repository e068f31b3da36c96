/*
 * Renders one bid-history list row by taking the entry at the given index and showing it as a
 * BidItemCard.
 */
package com.telrerel.betapp.ui.screens.content

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.telrerel.betapp.data.model.BidItem
import com.telrerel.betapp.ui.theme.AppStrings

internal class BidHistoryItemsItemContent(
    private val items: List<Any>,
    private val strings: AppStrings,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // Throws if the entry is not a BidItem or the index is out of range.
        val item = items[index] as BidItem
        BidItemCard(item, strings)
    }
}
