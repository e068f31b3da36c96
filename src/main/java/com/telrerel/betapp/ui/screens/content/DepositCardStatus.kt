/*
 * Shows a deposit's status as a small bold uppercase label, falling back to the localized
 * not-available text when the status is null, and colours it by the status name matched without
 * regard to case.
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

import com.telrerel.betapp.data.model.Deposit
import com.telrerel.betapp.ui.theme.AppStrings

@Composable
internal fun ColumnScope.DepositCardStatus(
    deposit: Deposit,
    strings: AppStrings
) {
    // A null status shows strings.notAvailable and, because null lowercases to null, gets
    // onSurfaceVariant; an unlisted status such as "Refunded" shows as "REFUNDED" in that same
    // fallback colour.
    Text(
        text = deposit.status?.uppercase() ?: strings.notAvailable,
        color = when (deposit.status?.lowercase()) {
            "approved" -> MaterialTheme.colorScheme.onPrimary
            "rejected" -> MaterialTheme.colorScheme.onError
            "pending" -> MaterialTheme.colorScheme.onTertiary
            else -> MaterialTheme.colorScheme.onSurfaceVariant
        },
        fontSize = 10.sp,
        fontWeight = FontWeight.Bold,
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp)
    )
}
