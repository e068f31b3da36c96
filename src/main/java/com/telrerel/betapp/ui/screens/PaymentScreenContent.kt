package com.telrerel.betapp.ui.screens

import android.app.Activity
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.telrerel.betapp.data.datastore.PaymentPreferencesDataStore
import com.telrerel.betapp.payment.PaymentBottomSheetScreen
import com.telrerel.betapp.payment.UpiPaymentHandler
import com.telrerel.betapp.utils.PaymentResult
import com.telrerel.betapp.utils.RazorpayPaymentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun PaymentScreenContent(
    activity: Activity,
    handler: UpiPaymentHandler?,
    razorpayManager: RazorpayPaymentManager,
    userEmail: MutableState<String>,
    userPhone: MutableState<String>,
    navController: NavHostController,
    scope: CoroutineScope,
    paymentPreferencesDataStore: PaymentPreferencesDataStore,
    amount: MutableState<String>,
    showPaymentSheet: MutableState<Boolean>,
    isLoading: MutableState<Boolean>,
    errorMessage: MutableState<String>,
    showErrorDialog: MutableState<Boolean>,
    shouldShowPhonePeInstructions: State<Boolean>
) {
    // Plain val with no remember, so every recomposition builds a new millisecond-based id. The id
    // passed to the sheet can change between renders.
    val orderId = "order_${System.currentTimeMillis()}"

    PaymentBottomSheetScreen(
        amount = amount.value,
        paymentNote = "Payment for services",
        orderId = orderId,
        activity = activity,
        upiPaymentHandler = handler,
        onDismiss = { showPaymentSheet.value = false },
        onRazorpaySelected = {
            Log.d("PaymentScreen", "Razorpay selected, initiating payment")
            isLoading.value = true
            razorpayManager.initiatePayment(
                activity = activity,
                amount = amount.value,
                orderId = orderId,
                userEmail = userEmail.value,
                userPhone = userPhone.value
            ) { result ->
                isLoading.value = false
                // isLoading is cleared before branching, so the spinner stops on either outcome.
                // Success and Error both close the sheet; only Error also raises the dialog.
                when (result) {
                    is PaymentResult.Success -> {
                        Log.d("PaymentScreen", "Razorpay payment success")
                        showPaymentSheet.value = false
                    }
                    is PaymentResult.Error -> {
                        errorMessage.value = result.message
                        showErrorDialog.value = true
                        showPaymentSheet.value = false
                    }
                }
            }
        },
        onPhonePeSelected = {
            Log.d("PaymentScreen", "PhonePe selected")
            
            try {
                // Trigger UPI payment
                handler?.initiateUpiPayment(
                    amount = amount.value,
                    description = "Add Money to Wallet"
                )
                
                // Close the bottom sheet
                showPaymentSheet.value = false
                
                // Navigate to payment submission screen
                navController.navigate("payment_submission?amount=${amount.value}") {
                    // Keeps a repeated selection from stacking a second submission screen when it
                    // is already on top.
                    launchSingleTop = true
                }
            } catch (e: Exception) {
                // Only a thrown exception gets here, and the sheet stays open. A null handler
                // skips the UPI call silently, yet the sheet still closes and navigation still
                // happens.
                Log.e("PaymentScreen", "Error opening UPI: ${e.message}")
                errorMessage.value = e.message ?: "Failed to open payment app"
                showErrorDialog.value = true
            }
        },
        showPhonePeInstructions = shouldShowPhonePeInstructions.value,
        onSetPhonePeInstructions = { dontShow ->
            scope.launch {
                // The callback reports "don't show", while the stored flag means "show", so it is
                // negated before the write.
                paymentPreferencesDataStore.setShowPhonePeInstructions(!dontShow)
            }
        },
        paymentPreferencesDataStore = paymentPreferencesDataStore
    )
}
