/*
 * An assist chip with a wallet icon that shows the given balance text after a rupee sign.
 */
package com.telrerel.betapp.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalanceWallet
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Chip showing the wallet balance in rupees; tapping it runs onClick.
 */
@Composable
fun WalletBalanceChip(
    balance: String,
    onClick: () -> Unit
) {
    // The balance is not formatted: "250" shows as ₹250, and an empty string shows the bare sign.
    // The icon has no description, so only the label is read aloud.
    AssistChip(
        onClick = onClick,
        label = { Text(text = "\u20b9$balance") },
        leadingIcon = {
            Icon(
                imageVector = Icons.Default.AccountBalanceWallet,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.primary
            )
        }
    )
}
