/*
 * Shows the deposit pagination bar for a loaded deposits state, passing its current and total page
 * counts and sending previous and next taps to the view model's page-change methods.
 */
package com.telrerel.betapp.ui.screens.content

import androidx.compose.runtime.Composable

import com.telrerel.betapp.ui.theme.AppStrings
import com.telrerel.betapp.ui.viewmodel.DepositsUiState
import com.telrerel.betapp.ui.viewmodel.PassbookViewModel

internal class DepositPaginationItem(
    private val state: DepositsUiState.Success,
    private val viewModel: PassbookViewModel,
    private val strings: AppStrings
) {
    @Composable
    operator fun invoke() {
        DepositPaginationBar(
            state.currentPage,
            state.totalPages,
            { viewModel.previousDepositsPage() },
            { viewModel.nextDepositsPage() },
            strings
        )
    }
}
