/*
 * Serializable shape of the registration reply: a success flag, a message and a RegisterData body.
 */
package com.telrerel.betapp.data.model

import kotlinx.serialization.Serializable

@Serializable
data class RegisterResponse(
    val success: Boolean,
    val message: String,
    val data: RegisterData
)
