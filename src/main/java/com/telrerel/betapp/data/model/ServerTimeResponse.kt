/*
 * Server time answer; unlike the paged envelopes, both fields are required.
 */
package com.telrerel.betapp.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ServerTimeResponse(
    val success: Boolean,
    val data: ServerTimeData
)
