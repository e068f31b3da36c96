/*
 * Pairs a User with a token; neither has a default, so both keys must be present.
 */
package com.telrerel.betapp.data.model

import kotlinx.serialization.Serializable

@Serializable
data class LoginData(
    val user: User,
    val token: String
)
