package com.telrerel.betapp.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only user_id is required; the other keys may be missing or null. The balance stays text.
 */
@Serializable
data class User(
    @SerialName("user_id") val userId: Int,
    val username: String? = null,
    val email: String? = null,
    @SerialName("phone_number") val phoneNumber: String? = null,
    val balance: String? = null,
    val status: String? = null,
    @SerialName("referral_code") val referralCode: String? = null,
    @SerialName("created_at") val createdAt: String? = null
)
