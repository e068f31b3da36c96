/*
 * Registration payload pairing a user with a token; both are required when decoding.
 */
package com.telrerel.betapp.data.model

import kotlinx.serialization.Serializable

@Serializable
data class RegisterData(val user: User, val token: String)
