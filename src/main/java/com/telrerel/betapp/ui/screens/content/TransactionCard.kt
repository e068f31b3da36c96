/*
 * Renders one wallet transaction as a card: type header, amount, the balances before and after,
 * the date, then a TransactionCardStatus badge whose colour depends on the transaction type.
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

import com.telrerel.betapp.data.model.Transaction
import com.telrerel.betapp.ui.theme.AppStrings

@Composable
internal fun TransactionCard(
    transaction: Transaction,
    strings: AppStrings
) {
    Card(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
        Column(modifier = Modifier.padding(12.dp)) {
            // Underscores become spaces before uppercasing, so "bid_won" shows as "BID WON". A
            // null type shows unknownType.
            Text(
                text = transaction.transactionType?.replace('_', ' ')?.uppercase() ?: strings.unknownType,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
            Text("₹${transaction.amount ?: "0"}", fontSize = 16.sp, fontWeight = FontWeight.Bold)
            // A null balance prints "₹0", the same fallback the amount uses.
            Text("${strings.before}: ₹${transaction.balanceBefore ?: "0"}", fontSize = 13.sp)
            Text("${strings.after}: ₹${transaction.balanceAfter ?: "0"}", fontSize = 13.sp)
            Text("${strings.date}: ${transaction.createdAt ?: strings.notAvailable}", fontSize = 12.sp)
            // Constructs a TransactionCardStatus and invokes it with this column's scope.
            TransactionCardStatus(transaction, strings)(this)
        }
    }
}
