/*
 * Holds a decoded bid history reply: success flag, game id, date, summary and bid items.
 */
package com.telrerel.betapp.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key game_id fills gameId; other keys must match the property names.
 */
@Serializable
data class BidHistoryResponse(
    val success: Boolean,
    @SerialName("game_id") val gameId: String,
    val date: String,
    val summary: BidHistorySummary,
    val data: List<BidItem>
)
