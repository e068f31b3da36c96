/*
 * Turns each payment callback state into writes to the screen's shared mutable fields: the loading
 * flag, balance, messages, amounts and dialog flags. A LaunchedEffect keyed on the current state
 * value runs again whenever that value changes. Success and error each write their fields, open
 * their dialog and then call resetState on the view model.
 */
package com.telrerel.betapp.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.telrerel.betapp.ui.viewmodel.PaymentCallbackUiState
import com.telrerel.betapp.ui.viewmodel.PaymentCallbackViewModel

@Composable
private fun PaymentStateEffect(
    paymentCallbackViewModel: PaymentCallbackViewModel,
    paymentState: State<PaymentCallbackUiState>,
    isLoading: MutableState<Boolean>,
    walletBalance: MutableState<String>,
    successMessage: MutableState<String>,
    amount: MutableState<String>,
    depositedAmount: MutableState<String>,
    showSuccessDialog: MutableState<Boolean>,
    errorMessage: MutableState<String>,
    showErrorDialog: MutableState<Boolean>
) {
    // Keying on the state value itself means the effect does not run again while the same state is
    // still held.
    LaunchedEffect(paymentState.value) {
        when (val state = paymentState.value) {
            is PaymentCallbackUiState.Processing -> {
                isLoading.value = true
            }
            is PaymentCallbackUiState.Success -> {
                isLoading.value = false
                walletBalance.value = state.newBalance
                successMessage.value = state.message
                // The entered amount is copied before the field is cleared, so depositedAmount
                // keeps the value that the next line wipes.
                depositedAmount.value = amount.value
                amount.value = ""
                showSuccessDialog.value = true
                // resetState runs only after every field has been written, so the state-driven UI
                // updates in one pass.
                paymentCallbackViewModel.resetState()
            }
            is PaymentCallbackUiState.Error -> {
                isLoading.value = false
                errorMessage.value = state.message
                showErrorDialog.value = true
                paymentCallbackViewModel.resetState()
            }
            else -> {
                isLoading.value = false
            }
        }
    }
}
