/*
 * Fixed set of destinations, each pairing a display label with a Material icon; entries keep their
 * declared order, so values() starts at MY_BIDS and ends at SUPPORT.
 */
package com.telrerel.betapp.navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalance
import androidx.compose.material.icons.filled.CurrencyExchange
import androidx.compose.material.icons.filled.HeadsetMic
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.LibraryBooks
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Label and icon are read-only vals set once per entry.
 */
enum class NavigationDestination(
    val label: String,
    val icon: ImageVector
) {
    MY_BIDS("My Bids", Icons.Default.CurrencyExchange),
    PASSBOOK("Passbook", Icons.Default.LibraryBooks),
    /**
     * HOME sits third in the list, at ordinal 2, not first.
     */
    HOME("Home", Icons.Default.Home),
    FUNDS("Funds", Icons.Default.AccountBalance),
    SUPPORT("Support", Icons.Default.HeadsetMic)
}
