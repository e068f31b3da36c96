/*
 * Deserializable win-history payload with all fields nullable; total_winnings maps to
 * totalWinnings and arrives as text, not a number.
 */
package com.telrerel.betapp.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AllWinHistory(
    val success: Boolean?,
    @SerialName("total_winnings")
    val totalWinnings: String?,
    val data: List<BidItem>?,
    val total: Int?
)
