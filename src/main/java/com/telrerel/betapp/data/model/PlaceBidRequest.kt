/*
 * Carries one bid's fields for serialization under snake_case JSON keys.
 */
package com.telrerel.betapp.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so every value must be supplied when constructing or decoding.
 */
@Serializable
data class PlaceBidRequest(
    @SerialName("game_id") val gameId: Int,
    @SerialName("game_type_id") val gameTypeId: Int,
    @SerialName("market_type") val marketType: String,
    @SerialName("bid_number") val bidNumber: String,
    val points: Int,
)
