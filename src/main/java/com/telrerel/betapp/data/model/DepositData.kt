/*
 * Holds one deposit record read by kotlinx.serialization, mapping snake_case JSON keys onto
 * camelCase properties.
 */
package com.telrerel.betapp.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a payload missing any key still decodes.
 */
@Serializable
data class DepositData(
    @SerialName("deposit_id") val depositId: Int? = null,
    val amount: String? = null,
    @SerialName("payment_method") val paymentMethod: String? = null,
    @SerialName("transaction_id") val transactionId: String? = null,
    val status: String? = null,
    @SerialName("created_at") val createdAt: String? = null
)
