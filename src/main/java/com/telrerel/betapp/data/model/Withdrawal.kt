/*
 * Holds one withdrawal record that kotlinx.serialization decodes from or encodes to JSON, mapping
 * snake_case keys onto camelCase properties.
 */
package com.telrerel.betapp.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so decoding still succeeds when a key is
 * missing. The amount and both timestamps stay raw strings and are not parsed here.
 */
@Serializable
data class Withdrawal(
    @SerialName("withdrawal_id")
    val withdrawalId: Int? = null,
    @SerialName("user_id")
    val userId: Int? = null,
    val amount: String? = null,
    @SerialName("bank_account_number")
    val bankAccountNumber: String? = null,
    @SerialName("ifsc_code")
    val ifscCode: String? = null,
    @SerialName("account_holder_name")
    val accountHolderName: String? = null,
    @SerialName("upi_id")
    val upiId: String? = null,
    @SerialName("payment_method")
    val paymentMethod: String? = null,
    val status: String? = null,
    @SerialName("admin_remarks")
    val adminRemarks: String? = null,
    @SerialName("requested_at")
    val requestedAt: String? = null,
    @SerialName("processed_at")
    val processedAt: String? = null,
    @SerialName("transaction_id")
    val transactionId: Int? = null
)
