/*
 * Describes a withdrawal as a kotlinx serializable class that maps snake_case JSON keys to
 * camelCase properties. Every field defaults to null, so any key may be missing when decoding.
 */
package com.telrerel.betapp.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The amount is held as a String, not a number, so it is written to JSON as a string.
 */
@Serializable
data class WithdrawData(
    @SerialName("user_id") val userId: Int? = null,
    val amount: String? = null,
    @SerialName("payment_method") val paymentMethod: String? = null,
    @SerialName("bank_account_number") val bankAccountNumber: String? = null,
    @SerialName("ifsc_code") val ifscCode: String? = null,
    @SerialName("account_holder_name") val accountHolderName: String? = null,
    @SerialName("upi_id") val upiId: String? = null,
    @SerialName("withdrawal_id") val withdrawalId: Int? = null
)
