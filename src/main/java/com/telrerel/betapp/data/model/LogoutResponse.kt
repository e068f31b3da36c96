/*
 * Serializable logout reply carrying only a success flag and message.
 */
package com.telrerel.betapp.data.model

import kotlinx.serialization.Serializable

@Serializable
data class LogoutResponse (
    val success: Boolean,
    val message: String
)
