/*
 * Four payment-callback states: Idle, Processing, Success carrying a message and new balance, or
 * Error carrying a message.
 */
package com.telrerel.betapp.ui.viewmodel

sealed class PaymentCallbackUiState {
    object Idle : PaymentCallbackUiState()
    object Processing : PaymentCallbackUiState()
    data class Success(val message: String, val newBalance: String) : PaymentCallbackUiState()
    data class Error(val message: String) : PaymentCallbackUiState()
}
