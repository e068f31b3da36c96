package com.telrerel.betapp.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The game a bid was placed on, as nested in a bid item.
 */
@Serializable
data class BidGame(
    @SerialName("game_name") val gameName: String? = null
)
