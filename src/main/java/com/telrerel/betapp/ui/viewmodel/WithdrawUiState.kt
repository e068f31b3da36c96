package com.telrerel.betapp.ui.viewmodel

sealed class WithdrawUiState {
    object Idle    : WithdrawUiState()
    object Loading : WithdrawUiState()
    /**
     * withdrawalId is nullable, so a success may arrive without an id.
     */
    data class Success(val message: String, val withdrawalId: Int?) : WithdrawUiState()
    data class Error(val message: String) : WithdrawUiState()
}
