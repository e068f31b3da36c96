/*
 * Renders one withdrawal as a card: id header, amount, payout destination, request time, then a
 * WithdrawalCardStatus badge coloured by status.
 */
package com.telrerel.betapp.ui.screens.content

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.telrerel.betapp.data.model.Withdrawal
import com.telrerel.betapp.ui.theme.AppStrings

@Composable
internal fun WithdrawalCard(
    withdrawal: Withdrawal,
    strings: AppStrings
) {
    Card(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
        Column(modifier = Modifier.padding(12.dp)) {
            Text(
                text = "${strings.withdrawalHash}${withdrawal.withdrawalId ?: ""}",
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
            Text("₹${withdrawal.amount ?: "0"}", fontSize = 16.sp, fontWeight = FontWeight.Bold)
            // A non-null upiId takes precedence even when a bank account is also set. Otherwise
            // the line shows the account number, or notAvailable. Example: upiId null and account
            // "1234" give the bankTransfer label followed by "1234".
            Text(
                text = if (withdrawal.upiId != null) "${strings.upi}: ${withdrawal.upiId}"
                else "${strings.bankTransfer}: ${withdrawal.bankAccountNumber ?: strings.notAvailable}",
                fontSize = 13.sp
            )
            Text("${strings.requested}: ${withdrawal.requestedAt ?: strings.notAvailable}", fontSize = 12.sp)
            // Constructs a WithdrawalCardStatus and invokes it with this column's scope.
            WithdrawalCardStatus(withdrawal, strings)(this)
        }
    }
}
