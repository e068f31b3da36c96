/*
 * Models the bids screen's state as a closed set: idle, loading, one page of bid items, or an
 * error.
 */
package com.telrerel.betapp.ui.viewmodel

import com.telrerel.betapp.data.model.BidItem

sealed class BidsUiState {
    object Idle    : BidsUiState()
    object Loading : BidsUiState()
    /**
     * totalWinnings defaults to an empty string when omitted.
     */
    data class Success(
        val data:         List<BidItem>,
        val totalPages:   Int,
        val currentPage:  Int,
        val totalWinnings: String = ""
    ) : BidsUiState()
    data class Error(val message: String) : BidsUiState()
}
