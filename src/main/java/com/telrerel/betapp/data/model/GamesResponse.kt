/*
 * Serializable games reply; each field defaults to null, so absent keys still decode.
 */
package com.telrerel.betapp.data.model

import kotlinx.serialization.Serializable

@Serializable
data class GamesResponse(
    val success: Boolean? = null,
    val message: String? = null,
    val data: List<GameItem>? = null
)
