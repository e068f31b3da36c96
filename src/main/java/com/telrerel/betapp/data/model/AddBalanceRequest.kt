/*
 * Request body that pairs an integer amount with its transaction id, payment method and gateway.
 */
package com.telrerel.betapp.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization skips the default gateway when encoding unless encodeDefaults is enabled.
 */
@Serializable
data class AddBalanceRequest(
    val amount: Int,
    @SerialName("transaction_id") val transactionId: String,
    @SerialName("payment_method") val paymentMethod: String,
    @SerialName("payment_gateway") val paymentGateway: String = "Razorpay"
)
