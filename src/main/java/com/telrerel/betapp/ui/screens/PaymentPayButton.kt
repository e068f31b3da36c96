/*
 * Wraps the deposit Pay button in an invokable class that holds the payment form's MutableState
 * holders. On click it checks the amount, then requires a non-null activity and non-empty email
 * and phone. If all pass, it stores the amount in the payment_prefs shared preferences under
 * pending_deposit_amount and sets showPaymentSheetState. Any failed check instead sets an error
 * message and showErrorDialogState. The enabled flag repeats the amount check and also blocks
 * clicks while loading.
 */
package com.telrerel.betapp.ui.screens

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.telrerel.betapp.ui.theme.AppStrings

/**
 * Every state holder is owned by the caller. This class reads the amount, email, phone and loading
 * flags, and writes the error message, error dialog and payment sheet flags.
 */
class PaymentPayButton(
    private val strings: AppStrings,
    private val activity: Activity?,
    private val userEmailState: MutableState<String>,
    private val userPhoneState: MutableState<String>,
    private val context: Context,
    private val amountState: MutableState<String>,
    private val errorMessageState: MutableState<String>,
    private val showErrorDialogState: MutableState<Boolean>,
    private val showPaymentSheetState: MutableState<Boolean>,
    private val isLoadingState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        val onClick = remember(strings, activity, userEmailState, userPhoneState, context) {
            {
                // toIntOrNull gives null for empty, non-numeric or out-of-Int-range text, which
                // becomes 0 and is rejected along with "0" and negatives.
                if (amountState.value.isNotEmpty() && (amountState.value.toIntOrNull() ?: 0) > 0) {
                    // The lambda reads each state's value at click time, so the latest input is
                    // checked even though it is remembered once.
                    if (activity != null && userEmailState.value.isNotEmpty() && userPhoneState.value.isNotEmpty()) {
                        // Zapisz kwotę i pokaż dialog wyboru metody płatności
                        (context as Activity).getSharedPreferences("payment_prefs", Context.MODE_PRIVATE)
                            .edit()
                            .putString("pending_deposit_amount", amountState.value)
                            .apply()
                        
                        // apply() commits to memory at once and writes to disk in the background,
                        // so reads of the same preferences see the amount right away.
                        Log.d("PaymentScreen", "Showing payment method selection - Amount: ${amountState.value}")
                        showPaymentSheetState.value = true
                    } else {
                        errorMessageState.value = "User data not available. Please try again."
                        showErrorDialogState.value = true
                    }
                } else {
                    // A failed amount check uses the localized message from AppStrings.
                    errorMessageState.value = strings.pleaseEnterValidAmount
                    showErrorDialogState.value = true
                }
            }
        }
        // enabled mirrors the amount check: "250" gives 250 > 0 and is enabled unless loading,
        // while "0", "-5" or "abc" give 0 or less and disable the button.
        Button(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            enabled = if (amountState.value.isNotEmpty()) {
                val amount = amountState.value.toIntOrNull() ?: 0
                amount > 0 && !isLoadingState.value
            } else false
        ) {
            // The label receives the loading and amount holders, not their current values.
            PaymentPayButtonContent(strings, isLoadingState, amountState)
        }
    }
}
