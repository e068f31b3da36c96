/*
 * Adds the transaction pagination bar as a lazy-list item. It takes the page numbers from a
 * Success state and sends the bar's button clicks to the view model's page navigation.
 */
package com.telrerel.betapp.ui.screens.content

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.telrerel.betapp.ui.theme.AppStrings
import com.telrerel.betapp.ui.viewmodel.PassbookViewModel
import com.telrerel.betapp.ui.viewmodel.TransactionsUiState

internal class TransactionContentPagination(
    private val state: TransactionsUiState.Success,
    private val viewModel: PassbookViewModel,
    private val strings: AppStrings,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // remember, keyed on viewModel, keeps the same click lambdas across recompositions, so the
        // bar gets stable callbacks until the view model instance changes.
        TransactionPaginationBar(
            currentPage = state.currentPage,
            totalPages = state.totalPages,
            onPreviousClick = remember(viewModel) { { viewModel.previousTransactionsPage() } },
            onNextClick = remember(viewModel) { { viewModel.nextTransactionsPage() } },
            strings = strings,
        )
    }
}
