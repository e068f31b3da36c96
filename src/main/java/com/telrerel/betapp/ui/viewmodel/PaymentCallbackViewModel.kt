/*
 * Turns a completed Razorpay payment into a backend deposit and a locally updated wallet balance,
 * and reports progress through one read-only state flow. handlePaymentSuccess runs in
 * viewModelScope: it sets Processing, reads the session once, checks the token and the amount,
 * submits an AddBalanceRequest, then adds the amount to the stored balance and emits Success.
 * Every failed check, false response or exception ends in Error instead. handlePaymentError sets
 * Error directly, and resetState returns to Idle before another payment.
 */
package com.telrerel.betapp.ui.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telrerel.betapp.data.api.ApiService
import com.telrerel.betapp.data.model.AddBalanceRequest
import com.telrerel.betapp.data.repository.SessionRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class PaymentCallbackViewModel(
    private val apiService: ApiService,
    private val sessionRepository: SessionRepository
) : ViewModel() {

    /**
     * Only this class writes the backing flow; observers get the read-only view below.
     */
    private val _paymentState = MutableStateFlow<PaymentCallbackUiState>(PaymentCallbackUiState.Idle)
    val paymentState: StateFlow<PaymentCallbackUiState> = _paymentState.asStateFlow()

    /**
     * Handle successful Razorpay payment
     */
    fun handlePaymentSuccess(paymentId: String, amount: String) {
        Log.d(TAG, "========== HANDLING PAYMENT SUCCESS ==========")
        Log.d(TAG, "Payment ID: $paymentId")
        Log.d(TAG, "Amount: $amount")

        viewModelScope.launch {
            // Set before any suspending call, so observers see Processing while the session read
            // and network call are pending.
            _paymentState.value = PaymentCallbackUiState.Processing

            try {
                // Get user session
                val session = sessionRepository.userSession.first()
                if (session.token.isEmpty()) {
                    Log.e(TAG, "User not authenticated")
                    _paymentState.value = PaymentCallbackUiState.Error("User not authenticated")
                    return@launch
                }

                Log.d(TAG, "Submitting deposit to backend...")

                // Convert amount to Int (rupees)
                val amountInt = amount.toIntOrNull() ?: 0
                // Only whole positive rupee strings pass: "500" becomes 500, while "500.50", "abc"
                // or "-5" become 0 or less and are rejected before any request is sent.
                if (amountInt <= 0) {
                    Log.e(TAG, "Invalid amount: $amount")
                    _paymentState.value = PaymentCallbackUiState.Error("Invalid amount")
                    return@launch
                }

                Log.d(TAG, "Amount (rupees): $amountInt")
                Log.d(TAG, "Payment Method: razorpay")

                // Create deposit request
                val depositRequest = AddBalanceRequest(
                    amountInt,
                    paymentId,
                    "razorpay",
                    "Razorpay"
                )

                Log.d(TAG, "API Request: $depositRequest")

                // Submit deposit to backend
                val response = apiService.submitDeposit(depositRequest)

                Log.d(TAG, "Deposit API Response: ${response.success}")
                Log.d(TAG, "Message: ${response.message}")

                if (response.success) {
                    // Update wallet balance locally
                    val currentBalance = session.balance.toDoubleOrNull() ?: 0.0
                    val depositAmount = amount.toDoubleOrNull() ?: 0.0
                    val newBalance = currentBalance + depositAmount

                    Log.d(TAG, "Updating wallet from ${session.balance} to $newBalance")

                    sessionRepository.updateBalance(newBalance.toString())

                    Log.d(TAG, "✓ Deposit successful! Balance updated")
                    _paymentState.value = PaymentCallbackUiState.Success(
                        response.message,
                        newBalance.toString()
                    )
                } else {
                    Log.e(TAG, "✗ Deposit API returned false: ${response.message}")
                    // An empty server message is replaced so the Error state always carries text
                    // to show.
                    val errorMessage = response.message.ifEmpty { "Deposit submission failed" }
                    _paymentState.value = PaymentCallbackUiState.Error(errorMessage)
                }

                Log.d(TAG, "========== PAYMENT SUCCESS HANDLER COMPLETE ==========")

            } catch (e: Exception) {
                Log.e(TAG, "========== PAYMENT SUCCESS ERROR ==========")
                Log.e(TAG, "Exception: ${e.message}")
                Log.e(TAG, "Cause: ${e.cause}")
                e.printStackTrace()
                Log.d(TAG, "=========================================")
                _paymentState.value = PaymentCallbackUiState.Error(
                    e.message ?: "Unknown error occurred"
                )
            }
        }
    }

    /**
     * Handle payment failure or error
     */
    fun handlePaymentError(errorMessage: String) {
        Log.e(TAG, "========== HANDLING PAYMENT ERROR ==========")
        Log.e(TAG, "Error: $errorMessage")
        Log.e(TAG, "========== PAYMENT ERROR HANDLER COMPLETE ==========")

        // Runs synchronously with no coroutine and overwrites whatever state is current, including
        // Processing.
        _paymentState.value = PaymentCallbackUiState.Error(errorMessage)
    }

    /**
     * Reset state for new payment
     */
    fun resetState() {
        Log.d(TAG, "Resetting payment state")
        // Clears the previous Success or Error so observers do not act on it again for the next
        // payment.
        _paymentState.value = PaymentCallbackUiState.Idle
    }

    companion object {
        private const val TAG = "PaymentCallbackViewModel"
    }
}
