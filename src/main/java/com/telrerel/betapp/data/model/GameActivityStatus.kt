/*
 * Defines game activity states, each pairing a display label with a theme color.
 */
package com.telrerel.betapp.data.model

import androidx.compose.ui.graphics.Color
import com.telrerel.betapp.ui.theme.statusClosed
import com.telrerel.betapp.ui.theme.statusRunning

enum class GameActivityStatus(val displayText: String, val color: Color) {
    BET_RUNNING("Bet is Running", statusRunning),
    /**
     * Uses the same color as BET_RUNNING, so only the label tells them apart.
     */
    CLOSE_RUNNING("Close is Running", statusRunning),
    CLOSED_FOR_TODAY("Closed for Today", statusClosed)
}
