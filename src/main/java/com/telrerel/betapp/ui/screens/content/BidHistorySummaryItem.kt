/*
 * Renders a lazy-list item that shows the summary of a successful bid-history state as a
 * SummaryCard.
 */
package com.telrerel.betapp.ui.screens.content

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.telrerel.betapp.ui.theme.AppStrings
import com.telrerel.betapp.ui.viewmodel.BidHistoryUiState

internal class BidHistorySummaryItem(
    private val state: BidHistoryUiState.Success,
    private val strings: AppStrings,
) {
    @Composable
    operator fun invoke(
        item: LazyItemScope,
    ) {
        // The state is fixed when this object is built, so a newer summary needs a new instance.
        SummaryCard(state.summary, strings)
    }
}
