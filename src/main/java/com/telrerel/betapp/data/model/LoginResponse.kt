/*
 * Serializable login reply whose required data field carries the LoginData payload.
 */
package com.telrerel.betapp.data.model

import kotlinx.serialization.Serializable

@Serializable
data class LoginResponse(
    val success: Boolean,
    val message: String,
    val data: LoginData
)
