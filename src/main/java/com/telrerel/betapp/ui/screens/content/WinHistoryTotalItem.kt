/*
 * Wraps the total-winnings card as a lazy list item, passing it the total from a loaded
 * win-history state.
 */
package com.telrerel.betapp.ui.screens.content

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.telrerel.betapp.ui.theme.AppStrings
import com.telrerel.betapp.ui.viewmodel.WinHistoryUiState

/**
 * It accepts only the Success state, so callers must check that the history has loaded first.
 */
@Composable
internal fun LazyItemScope.WinHistoryTotalItem(
    state: WinHistoryUiState.Success,
    strings: AppStrings,
) {
    TotalWinningsCard(
        totalWinnings = state.totalWinnings,
        strings = strings,
    )
}
