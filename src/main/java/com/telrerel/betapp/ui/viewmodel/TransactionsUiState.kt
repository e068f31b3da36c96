/*
 * Closed set of screen states for a paged transaction list: idle, loading, loaded or failed.
 */
package com.telrerel.betapp.ui.viewmodel

import com.telrerel.betapp.data.model.Transaction

sealed class TransactionsUiState {
    object Idle    : TransactionsUiState()
    object Loading : TransactionsUiState()
    /**
     * Holds one page of rows, plus the page counts and an overall total.
     */
    data class Success(
        val data:        List<Transaction>,
        val totalPages:  Int,
        val currentPage: Int,
        val total:       Int,
    ) : TransactionsUiState()
    data class Error(val message: String) : TransactionsUiState()
}
