/*
 * Puts a pagination bar in a lazy list item, showing the current and total pages from a loaded
 * win-history state and passing taps to the view model.
 */
package com.telrerel.betapp.ui.screens.content

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.telrerel.betapp.ui.viewmodel.BidsViewModel
import com.telrerel.betapp.ui.viewmodel.WinHistoryUiState

@Composable
internal fun LazyItemScope.WinHistoryPaginationItem(
    state: WinHistoryUiState.Success,
    viewModel: BidsViewModel,
) {
    // The callbacks only ask the view model to change page; the numbers shown update once a new
    // state is passed in.
    WinPaginationBar(
        currentPage = state.currentPage,
        totalPages = state.totalPages,
        onPrevious = { viewModel.previousWinHistoryPage() },
        onNext = { viewModel.nextWinHistoryPage() },
    )
}
