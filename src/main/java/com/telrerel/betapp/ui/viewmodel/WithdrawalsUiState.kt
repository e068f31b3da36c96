/*
 * Closed set of screen states for a paged withdrawals list: idle, loading, loaded or failed.
 */
package com.telrerel.betapp.ui.viewmodel

import com.telrerel.betapp.data.model.Withdrawal

sealed class WithdrawalsUiState {
    object Idle    : WithdrawalsUiState()
    object Loading : WithdrawalsUiState()
    /**
     * Holds one page of rows, plus the page counts and an overall total.
     */
    data class Success(
        val data:        List<Withdrawal>,
        val totalPages:  Int,
        val currentPage: Int,
        val total:       Int,
    ) : WithdrawalsUiState()
    data class Error(val message: String) : WithdrawalsUiState()
}
