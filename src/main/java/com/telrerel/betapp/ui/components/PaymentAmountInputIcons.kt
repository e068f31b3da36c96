package com.telrerel.betapp.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

// Shared composable lambdas used by UPIComponents.
object PaymentAmountInputIcons {
    // Currency symbol shown before the amount
    val rupeeSymbol: @Composable () -> Unit =
        {
            Text(
                text = "\u20b9",
                color = MaterialTheme.colorScheme.primary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
        }
}
