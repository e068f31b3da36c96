/*
 * Renders one deposit as a card: id header, amount in rupees, payment method, UTR number, request
 * time, then DepositCardStatus. Nullable fields fall back to AppStrings texts or "0".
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

import com.telrerel.betapp.data.model.Deposit
import com.telrerel.betapp.ui.theme.AppStrings

@Composable
internal fun DepositCard(
    deposit: Deposit,
    strings: AppStrings
) {
    Card(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
        Column(modifier = Modifier.padding(12.dp)) {
            Text(
                text = "${strings.depositHash}${deposit.depositId ?: ""}",
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
            // A null amount prints "₹0".
            Text("₹${deposit.amount ?: "0"}", fontSize = 16.sp, fontWeight = FontWeight.Bold)
            Text(deposit.paymentMethod ?: strings.notAvailable, fontSize = 13.sp)
            Text("${strings.utr}: ${deposit.utrNumber ?: strings.notAvailable}", fontSize = 13.sp)
            // Tries requestedAt, then createdAt, and only then notAvailable, so a deposit with
            // only createdAt still shows a time.
            Text("${strings.requested}: ${deposit.requestedAt ?: deposit.createdAt ?: strings.notAvailable}", fontSize = 12.sp)
            // Called with the deposit and strings, unlike the transaction and withdrawal status
            // classes, which are invoked with the column scope.
            DepositCardStatus(deposit, strings)
        }
    }
}
