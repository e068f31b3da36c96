/*
 * Holds two PaymentScreenContent overloads that work on state objects owned by the caller. The
 * first wires the payment bottom sheet to a Razorpay checkout and a UPI hand-off. Each path
 * toggles the caller's loading, error and sheet-visibility states, and the UPI path also navigates
 * to payment submission. The second lays out the wallet screen with a balance card, a contact
 * card, the amount field and preset buttons. The field and the preset buttons share the caller's
 * amount state. The amount entered there is what the sheet overload later reads, both as
 * amount.value when it builds the sheet and again when a payment starts.
 */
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
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.telrerel.betapp.ui.components.PaymentAmountInput
import com.telrerel.betapp.ui.theme.AppStrings
import com.telrerel.betapp.ui.theme.DarkSurface
import com.telrerel.betapp.ui.viewmodel.BalanceRefreshState
import com.telrerel.betapp.ui.viewmodel.FundsViewModel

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
    // Rebuilt from the clock on every recomposition, as "order_" followed by milliseconds. The
    // sheet and the Razorpay call both use the id from the same composition pass that built the
    // lambdas.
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
                // isLoading is cleared before this branch, so it resets on both outcomes. The
                // sheet closes in both cases, but only the Error case raises the dialog.
                when (result) {
                    is PaymentResult.Success -> {
                        Log.d("PaymentScreen", "Razorpay payment success")
                        // The error message and dialog states are left as they were on success.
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
                    // Stops a second copy of the submission screen from stacking if it is already
                    // on top. The amount goes into the route as typed, so an empty amount gives
                    // "amount=".
                    launchSingleTop = true
                }
            } catch (e: Exception) {
                Log.e("PaymentScreen", "Error opening UPI: ${e.message}")
                // If initiateUpiPayment or navigate throws, the steps after it in the try are
                // skipped. If initiateUpiPayment throws, the sheet stays open under this dialog. A
                // null handler skips the call without an exception, so the sheet still closes and
                // navigation still happens.
                errorMessage.value = e.message ?: "Failed to open payment app"
                showErrorDialog.value = true
            }
        },
        showPhonePeInstructions = shouldShowPhonePeInstructions.value,
        onSetPhonePeInstructions = { dontShow ->
            scope.launch {
                // The sheet reports "don't show again", while the store keeps a "show" flag, hence
                // the inversion: dontShow = true stores false. The write runs in the caller's
                // scope, so the callback returns without waiting for it.
                paymentPreferencesDataStore.setShowPhonePeInstructions(!dontShow)
            }
        },
        paymentPreferencesDataStore = paymentPreferencesDataStore
    )
}

/**
 * Lays out the wallet screen. Reading .value on the passed states here makes this composable
 * recompose when the caller updates them.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun PaymentScreenContent(
    paddingValues: PaddingValues,
    userName: MutableState<String>,
    userPhone: MutableState<String>,
    fundsViewModel: FundsViewModel,
    strings: AppStrings,
    walletBalance: MutableState<String>,
    balanceRefreshState: State<BalanceRefreshState>,
    context: Context,
    onCallClick: () -> Unit,
    onWhatsappClick: () -> Unit,
    amountState: MutableState<String>,
) {
    // The amount is owned by the caller's screen state
    var amount by amountState
    // Amounts in whole units offered as quick picks. Their order is the order the FlowRow lays
    // them out, wrapping to new rows when width runs out.
    val presetAmounts = listOf(1, 1_000, 2_000, 5_000, 10_000)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            colors = CardDefaults.cardColors(
                containerColor = DarkSurface,
            ),
            elevation = CardDefaults.cardElevation(defaultElevation = 6.dp)
        ) {
            // Receives plain values, so the balance card only changes when this composable
            // recomposes with new state values.
            PaymentScreenBalanceCardContent(
                userName = userName.value,
                userPhone = userPhone.value,
                fundsViewModel = fundsViewModel,
                strings = strings,
                walletBalance = walletBalance.value,
                balanceRefreshState = balanceRefreshState.value
            )
        }

        Card(
            modifier = Modifier.fillMaxWidth(),
            elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
        ) {
            // PaymentScreenCardContent returns a composable lambda, and the trailing () invokes it
            // inside this Card's content.
            PaymentScreenCardContent(
                strings = strings,
                context = context,
                onCallClick = onCallClick,
                onWhatsappClick = onWhatsappClick
            )()
        }

        // Writing through the delegated amount sets amountState.value, so the caller and the
        // preset buttons see the same text.
        PaymentAmountInput(
            value = amount,
            onValueChange = { amount = it }
        )

        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Gets the MutableState itself rather than its value, and its returned lambda is
            // invoked at once, as with the contact card above.
            PresetButtonsContent(
                presets = presetAmounts,
                amount = amountState
            )()
        }
    }
}
