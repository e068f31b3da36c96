/*
 * Serializable game-type response; every field is optional and defaults to null.
 */
package com.telrerel.betapp.data.model

import kotlinx.serialization.Serializable

@Serializable
data class GameTypeResponse(
    val success: Boolean? = null,
    val message: String? = null,
    val data: List<GameItem>? = null
)
