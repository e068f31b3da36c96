/*
 * States for a paged deposit list: nothing requested, loading, a loaded page with its paging
 * counts, or an error message.
 */
package com.telrerel.betapp.ui.viewmodel

import com.telrerel.betapp.data.model.Deposit

sealed class DepositsUiState {
    object Idle : DepositsUiState()
    object Loading : DepositsUiState()
    data class Success(
        val data: List<Deposit>,
        val totalPages: Int,
        val currentPage: Int,
        val total: Int
    ) : DepositsUiState()
    data class Error(val message: String) : DepositsUiState()
}
