/*
 * Serializable phone number and password pair; phoneNumber is written and read under the key
 * phone_number.
 */
package com.telrerel.betapp.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LoginRequest(
    @SerialName("phone_number")
    val phoneNumber: String,
    val password: String
)
