/*
 * Shows a transaction's status as a small bold label inside a column. The label's colour depends
 * on the transaction's type.
 */
package com.telrerel.betapp.ui.screens.content

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.telrerel.betapp.data.model.Transaction
import com.telrerel.betapp.ui.theme.AppStrings

internal class TransactionCardStatus(
    private val transaction: Transaction,
    private val strings: AppStrings,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // A null status falls back to the not-available string. Any other status is uppercased, so
        // "pending" becomes "PENDING".
        val statusText = transaction.status?.uppercase() ?: strings.notAvailable
        // Each branch is a substring check, tested from top to bottom, and the first match decides
        // the colour. A null type, or one such as "withdrawal" that matches none of them, gets
        // onSurfaceVariant.
        val accentColor = when {
            transaction.transactionType?.contains("bid_won") == true -> MaterialTheme.colorScheme.onPrimary
            transaction.transactionType?.contains("deposit") == true -> MaterialTheme.colorScheme.onTertiary
            transaction.transactionType?.contains("bid_placed") == true -> MaterialTheme.colorScheme.onError
            else -> MaterialTheme.colorScheme.onSurfaceVariant
        }
        Text(
            text = statusText,
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
            color = accentColor,
            fontSize = 10.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}
