/*
 * Holds the details of a placed bid, decoded from JSON with snake_case keys.
 */
package com.telrerel.betapp.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields default to null, so absent keys still decode; points and balance are typed as strings.
 */
@Serializable
data class PlaceBidData(
    @SerialName("game_name") val gameName: String? = null,
    @SerialName("bet_date") val betDate: String? = null,
    val bids: List<BidDetail>? = null,
    @SerialName("total_points") val totalPoints: String? = null,
    @SerialName("new_balance") val newBalance: String? = null,
)
