/*
 * Lists the passbook menu entries, each pairing a display title, a Material icon and a short
 * description; declaration order fixes the order of values().
 */
package com.telrerel.betapp.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CompareArrows
import androidx.compose.material.icons.filled.MoveToInbox
import androidx.compose.material.icons.filled.Outbox
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Titles and descriptions are fixed literal text here, not read from AppStrings.
 */
enum class PassbookOption(val title: String, val icon: ImageVector, val description: String) {
    TRANSACTIONS("Transactions", Icons.Default.CompareArrows, "View your transactions"),
    DEPOSIT_HISTORY("Deposit History", Icons.Default.MoveToInbox, "View deposit history"),
    WITHDRAWAL_HISTORY("Withdrawal History", Icons.Default.Outbox, "View your withdrawal history")
}
