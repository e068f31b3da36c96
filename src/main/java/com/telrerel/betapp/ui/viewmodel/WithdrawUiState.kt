/*
 * Closed set of screen states for a withdrawal request: idle, loading, succeeded or failed.
 */
package com.telrerel.betapp.ui.viewmodel

import com.telrerel.betapp.data.model.WithdrawData

sealed class WithdrawUiState {
    object Idle    : WithdrawUiState()
    object Loading : WithdrawUiState()
    /**
     * The id is nullable, so a success can arrive without one.
     */
    data class Success(val message: String, val withdrawalId: Int?, val requests: List<WithdrawData>) : WithdrawUiState()
    data class Error(val message: String) : WithdrawUiState()
}
