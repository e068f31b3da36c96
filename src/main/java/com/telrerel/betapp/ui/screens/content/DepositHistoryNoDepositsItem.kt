/*
 * Holds the strings for the deposit history's empty state, so the message is shown by calling an
 * instance as a composable function.
 */
package com.telrerel.betapp.ui.screens.content

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.telrerel.betapp.ui.theme.AppStrings

internal class DepositHistoryNoDepositsItem(
    private val strings: AppStrings
) {
    @Composable
    operator fun invoke() {
        // Shows the localized no-deposits text centred in the row with 16dp padding on every side,
        // in the muted onSurfaceVariant colour.
        Text(
            text = strings.noDepositsFound,
            modifier = Modifier.padding(16.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
    }
}
