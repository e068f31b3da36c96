package com.telrerel.betapp.data.model

import kotlinx.serialization.Serializable

/**
 * A failure shown to the user; status is "false" for every error the app builds.
 */
@Serializable
data class ErrorResponse(
    val status: String,
    val message: String
)
