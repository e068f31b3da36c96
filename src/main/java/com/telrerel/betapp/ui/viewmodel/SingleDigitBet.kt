package com.telrerel.betapp.ui.viewmodel

import java.util.UUID

// Data Models for Single Digit Bet Game
data class SingleDigitBet(
    val id: String = UUID.randomUUID().toString(),
    val digit: String,
    val points: Int,                // Points bet on this digit
    val type: BetType,
    val timestamp: Long = System.currentTimeMillis()
)
