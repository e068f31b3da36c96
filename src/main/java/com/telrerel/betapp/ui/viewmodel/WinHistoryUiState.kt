/*
 * Closed set of screen states for a paged win history: idle, loading, loaded or failed.
 */
package com.telrerel.betapp.ui.viewmodel

import com.telrerel.betapp.data.model.BidItem

sealed class WinHistoryUiState {
    object Idle    : WinHistoryUiState()
    object Loading : WinHistoryUiState()
    data class Success(
        val data:          List<BidItem>,
        val totalWinnings: String,
        val totalPages:    Int,
        val currentPage:   Int,
    ) : WinHistoryUiState()
    data class Error(val message: String) : WinHistoryUiState()
}
