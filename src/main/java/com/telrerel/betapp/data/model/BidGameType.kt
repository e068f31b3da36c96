/*
 * Describes one bid game type as a kotlinx.serialization record whose properties map to snake_case
 * JSON keys.
 */
package com.telrerel.betapp.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so an object missing any of these keys still
 * decodes. The winning multiplier is kept as text, not as a number.
 */
@Serializable
data class BidGameType(
    @SerialName("game_type_id") val gameTypeId: Int? = null,
    @SerialName("game_id") val gameId: Int? = null,
    @SerialName("type_name") val typeName: String? = null,
    @SerialName("type_code") val typeCode: String? = null,
    @SerialName("market_type") val marketType: String? = null,
    @SerialName("min_points") val minPoints: Int? = null,
    @SerialName("max_points") val maxPoints: Int? = null,
    @SerialName("winning_multiplier") val winningMultiplier: String? = null,
    @SerialName("description") val description: String? = null,
    @SerialName("is_active") val isActive: Boolean? = null
)
