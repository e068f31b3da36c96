/*
 * Draws the pagination bar as a lazy-list item and forwards its previous and next clicks to the
 * view model.
 */
package com.telrerel.betapp.ui.screens.content

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.telrerel.betapp.ui.viewmodel.BidsUiState
import com.telrerel.betapp.ui.viewmodel.BidsViewModel

internal class PaginationItem(
    private val state: BidsUiState.Success,
    private val bidsViewModel: BidsViewModel
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Page numbers come from the Success state given at construction.
        PaginationBar(
            currentPage = state.currentPage,
            totalPages = state.totalPages,
            onPreviousPage = { bidsViewModel.previousPage() },
            onNextPage = { bidsViewModel.nextPage() }
        )
    }
}
