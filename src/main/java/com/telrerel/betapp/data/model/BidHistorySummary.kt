/*
 * Carries aggregate bid counts and point totals decoded through kotlinx.serialization.
 */
package com.telrerel.betapp.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a JSON object missing any key still decodes.
 */
@Serializable
data class BidHistorySummary(
    @SerialName("total_bids") val totalBids: Int? = null,
    @SerialName("total_points") val totalPoints: Double? = null,
    @SerialName("total_won") val totalWon: Double? = null,
    val pending: Int? = null,
    val won: Int? = null,
    val lost: Int? = null
)
