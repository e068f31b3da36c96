/*
 * Shows the withdrawal pagination bar as a lazy-list item. It feeds the bar page numbers from a
 * success state and the view model's previous and next page actions.
 */
package com.telrerel.betapp.ui.screens.content

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.telrerel.betapp.ui.theme.AppStrings
import com.telrerel.betapp.ui.viewmodel.PassbookViewModel
import com.telrerel.betapp.ui.viewmodel.WithdrawalsUiState

internal class WithdrawalPaginationItem(
    private val state: WithdrawalsUiState.Success,
    private val viewModel: PassbookViewModel,
    private val strings: AppStrings
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope
    ) {
        // The page numbers come from the state captured at construction, so showing changed pages
        // needs a new instance. The callbacks are function references bound to the view model.
        WithdrawalPaginationBar(
            currentPage = state.currentPage,
            totalPages = state.totalPages,
            onPrevious = viewModel::previousWithdrawalsPage,
            onNext = viewModel::nextWithdrawalsPage,
            strings = strings
        )
    }
}
