/*
 * Maps a game's status string from the API onto an enum that holds its display label and theme
 * color, through fromApiValue.
 */
package com.telrerel.betapp.data.model

import androidx.compose.ui.graphics.Color
import com.telrerel.betapp.ui.theme.statusClosed
import com.telrerel.betapp.ui.theme.statusRunning

enum class GameStatus(val apiValue: String, val displayText: String, val color: Color) {
    OPEN("open", "Bet is Running", statusRunning),
    CLOSED("closed", "Closed for today", statusClosed);

    companion object {
        fun fromApiValue(value: String?): GameStatus {
            // Matching ignores case, so "OPEN" maps to OPEN; null or any unrecognized value, such
            // as "paused", falls back to CLOSED.
            return when (value?.lowercase()) {
                "open" -> OPEN
                "closed" -> CLOSED
                else -> CLOSED
            }
        }
    }
}
