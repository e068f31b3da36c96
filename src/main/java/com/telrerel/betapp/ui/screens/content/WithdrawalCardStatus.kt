/*
 * Renders a withdrawal's status as a small bold label whose colour is taken from the Material
 * colour scheme according to that status. The class holds the withdrawal and the strings. Its
 * invoke composable takes a ColumnScope but does not use it.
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

import com.telrerel.betapp.data.model.Withdrawal
import com.telrerel.betapp.ui.theme.AppStrings

internal class WithdrawalCardStatus(
    private val withdrawal: Withdrawal,
    private val strings: AppStrings
) {
    @Composable
    operator fun invoke(
        scope: ColumnScope
    ) {
        // A null status shows strings.notAvailable and gets the else colour. Matching lowercases
        // the status, so "Pending" and "PENDING" both pick onTertiary, while the shown text is
        // always upper case. Any status not listed falls back to onSurfaceVariant.
        Text(
            text = withdrawal.status?.uppercase() ?: strings.notAvailable,
            // Status badge colour depends on the withdrawal status
            color = when (withdrawal.status?.lowercase()) {
                "completed" -> MaterialTheme.colorScheme.onPrimary

                "pending" -> MaterialTheme.colorScheme.onTertiary

                "rejected" -> MaterialTheme.colorScheme.onError

                else -> MaterialTheme.colorScheme.onSurfaceVariant
            },
            fontSize = 10.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(horizontal = 8.dp , vertical = 4.dp)
        )
    }
}
