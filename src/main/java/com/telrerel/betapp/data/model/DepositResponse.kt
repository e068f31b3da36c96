package com.telrerel.betapp.data.model

import kotlinx.serialization.Serializable

/**
 * Answer to both deposit submissions; message defaults to "" when the key is missing.
 */
@Serializable
data class DepositResponse(
    val success: Boolean,
    val message: String = ""
)
