/*
 * Three bid-related entries, each bundling a display title, an icon vector and a short
 * description.
 */
package com.telrerel.betapp.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.TrendingUp
import androidx.compose.material.icons.filled.EmojiEvents
import androidx.compose.material.icons.filled.Receipt
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Declaration order sets each constant's ordinal and its position in entries.
 */
enum class BidOption(
    val title: String,
    val icon: ImageVector,
    val description: String
) {
    MY_BIDS(
        title = "My Bids",
        icon = Icons.AutoMirrored.Filled.TrendingUp,
        description = "View your current bids"
    ),
    BID_HISTORY(
        title = "Bid History",
        icon = Icons.Default.Receipt,
        description = "View your bidding history"
    ),
    WIN_HISTORY(
        title = "Win History",
        icon = Icons.Default.EmojiEvents,
        description = "View your wins"
    )
}
