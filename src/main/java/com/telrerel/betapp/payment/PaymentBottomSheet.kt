/*
 * Shows a modal sheet with two payment choices, and uses the showPhonePeInstructions flag passed
 * in to decide whether PhonePe goes straight to onPhonePeSelected or through the instructions
 * dialog first. The dialog is declared outside the sheet and driven by a local showInstructions
 * flag, so it can appear while the sheet is still open. Confirming it closes the dialog and then
 * starts the PhonePe path. Razorpay starts at once, with no step in between.
 */
package com.telrerel.betapp.payment

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.telrerel.betapp.data.datastore.PaymentPreferencesDataStore
import com.telrerel.betapp.ui.components.PhonePeInstructionsDialog
import com.telrerel.betapp.ui.theme.AppStrings
import com.telrerel.betapp.ui.theme.LocalLanguage

/**
 * Bottom sheet that lets the user pay the amount through Razorpay or PhonePe UPI. While
 * showPhonePeInstructions is true, choosing PhonePe first shows the instructions dialog, whose
 * "don't show again" box is reported through onSetPhonePeInstructions.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PaymentBottomSheetScreen(
    amount: String,
    paymentNote: String,
    orderId: String,
    activity: Activity,
    upiPaymentHandler: UpiPaymentHandler?,
    onDismiss: () -> Unit,
    onRazorpaySelected: () -> Unit,
    onPhonePeSelected: () -> Unit,
    showPhonePeInstructions: Boolean,
    onSetPhonePeInstructions: (Boolean) -> Unit,
    paymentPreferencesDataStore: PaymentPreferencesDataStore
) {
    val strings = AppStrings(LocalLanguage.current)
    // Plain remember: the dialog flag resets to false if this composable leaves composition or the
    // activity is recreated.
    var showInstructions by remember { mutableStateOf(false) }

    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(strings.selectPaymentMethod, style = MaterialTheme.typography.titleMedium)
                IconButton(onClick = onDismiss, content = PaymentBottomSheetIcons.closeIcon)
            }
            // The amount is shown as given, with a rupee sign in front; an amount of "500" and a
            // note of "Wallet top-up" read "₹500 · Wallet top-up".
            Text("₹$amount · $paymentNote")
            Button(onClick = onRazorpaySelected, modifier = Modifier.fillMaxWidth()) {
                Text(strings.payViaRazorpay)
            }
            // Only reads the flag it was given. Saving the checkbox choice is left to the caller
            // through onSetPhonePeInstructions, and this sheet sees the change only when the
            // caller passes a new value.
            Button(
                onClick = { if (showPhonePeInstructions) showInstructions = true else onPhonePeSelected() },
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(strings.payViaPhonePe)
            }
        }
    }

    // Confirm clears the dialog flag before calling onPhonePeSelected; dismissing only hides the
    // dialog and starts no payment.
    PhonePeInstructionsDialog(
        visible = showInstructions,
        onDismiss = { showInstructions = false },
        onConfirm = {
            showInstructions = false
            onPhonePeSelected()
        },
        onCheckboxChanged = onSetPhonePeInstructions
    )
}
