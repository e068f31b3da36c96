/*
 * A serializable record of one bid, with three properties mapped to snake_case keys.
 */
package com.telrerel.betapp.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails when any key is absent.
 */
@Serializable
data class BulkBid(
    @SerialName("game_type_id") val gameTypeId: Int,
    @SerialName("market_type") val marketType: String,
    @SerialName("bid_number") val bidNumber: String,
    val points: Int
)
