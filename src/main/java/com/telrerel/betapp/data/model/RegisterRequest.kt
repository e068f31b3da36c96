/*
 * Registration payload serialized with kotlinx.serialization; phoneNumber uses the JSON key
 * phone_number, and the other fields keep their own names.
 */
package com.telrerel.betapp.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RegisterRequest(
    val username: String,
    @SerialName("phone_number")
    val phoneNumber: String,
    val email: String,
    val password: String
)
