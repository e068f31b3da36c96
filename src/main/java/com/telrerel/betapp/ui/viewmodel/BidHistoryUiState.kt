/*
 * Models the bid history screen as Idle, Loading, Success or Error, where Success holds the bid
 * items, their summary, and the gameId and date it shows.
 */
package com.telrerel.betapp.ui.viewmodel

import com.telrerel.betapp.data.model.BidHistorySummary
import com.telrerel.betapp.data.model.BidItem

sealed class BidHistoryUiState {
    object Idle : BidHistoryUiState()
    object Loading : BidHistoryUiState()
    data class Success(
        val data: List<BidItem>,
        val summary: BidHistorySummary,
        val gameId: String,
        val date: String
    ) : BidHistoryUiState()
    data class Error(val message: String) : BidHistoryUiState()
}
