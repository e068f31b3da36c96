/*
 * Tracks placing a bet as idle, loading, succeeded with the server's PlaceBidResponse, or failed
 * with an ErrorResponse rather than plain text.
 */
package com.telrerel.betapp.ui.viewmodel

import com.telrerel.betapp.data.model.ErrorResponse
import com.telrerel.betapp.data.model.PlaceBidResponse

sealed class BetPlacingState {
    data object Idle : BetPlacingState()
    data object Loading : BetPlacingState()
    data class Success(val response: PlaceBidResponse) : BetPlacingState()
    data class Error(val message: ErrorResponse) : BetPlacingState()
}
