/*
 * Describes the withdrawal payload serialized as JSON, mapping each Kotlin property to its
 * snake_case key.
 */
package com.telrerel.betapp.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only amount and paymentMethod must be given; the UPI and bank fields default to null when left
 * out.
 */
@Serializable
data class WithdrawRequest(
    val amount: Double,
    @SerialName("payment_method") val paymentMethod: String,
    // UPI fields
    @SerialName("upi_id") val upiId: String? = null,
    // Bank fields
    @SerialName("bank_account_number") val bankAccountNumber: String? = null,
    @SerialName("ifsc_code") val ifscCode: String? = null,
    @SerialName("account_holder_name") val accountHolderName: String? = null
)
