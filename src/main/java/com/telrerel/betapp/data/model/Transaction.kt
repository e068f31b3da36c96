package com.telrerel.betapp.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One wallet ledger entry. Amounts stay text, as in the other models.
 */
@Serializable
data class Transaction(
    @SerialName("transaction_type") val transactionType: String? = null,
    val amount: String? = null,
    @SerialName("balance_before") val balanceBefore: String? = null,
    @SerialName("balance_after") val balanceAfter: String? = null,
    val status: String? = null,
    @SerialName("created_at") val createdAt: String? = null
)
