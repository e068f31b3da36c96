/*
 * Four payment submission states, where Success and Error each carry a message to display.
 */
package com.telrerel.betapp.ui.viewmodel

sealed class PaymentSubmissionState {
    object Idle : PaymentSubmissionState()
    object Loading : PaymentSubmissionState()
    data class Success(val message: String) : PaymentSubmissionState()
    data class Error(val message: String) : PaymentSubmissionState()
}
