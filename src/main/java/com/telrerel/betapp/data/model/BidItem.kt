/*
 * Holds one bid record decoded from JSON by kotlinx.serialization, mapping snake_case keys to
 * properties and nesting the bid's game and game type as objects.
 */
package com.telrerel.betapp.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property is nullable and defaults to null, so a JSON object missing any of these keys still
 * decodes. Points and winning amount stay strings, so callers must parse them before doing
 * arithmetic.
 */
@Serializable
data class BidItem(
    @SerialName("bid_id") val bidId: Int? = null,
    @SerialName("user_id") val userId: Int? = null,
    @SerialName("game_id") val gameId: Int? = null,
    @SerialName("bet_date") val betDate: String? = null,
    @SerialName("game_type_id") val gameTypeId: Int? = null,
    @SerialName("market_type") val marketType: String? = null,
    @SerialName("bid_number") val bidNumber: String? = null,
    @SerialName("points") val points: String? = null,
    @SerialName("mode") val mode: String? = null,
    @SerialName("status") val status: String? = null,
    @SerialName("winning_amount") val winningAmount: String? = null,
    @SerialName("placed_at") val placedAt: String? = null,
    @SerialName("result_updated_at") val resultUpdatedAt: String? = null,
    @SerialName("game") val game: BidGame? = null,
    @SerialName("game_type") val gameType: BidGameType? = null
)
