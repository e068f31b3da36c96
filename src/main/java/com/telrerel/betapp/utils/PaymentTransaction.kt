/*
 * Immutable record of one payment attempt; errorMessage defaults to null when not given.
 */
package com.telrerel.betapp.utils

data class PaymentTransaction(
    val transactionId: String,
    val userId: String,
    val amount: Double,
    val merchant: MerchantType,
    val selectedApp: String,
    val status: TransactionStatus,
    val timestamp: Long,
    val errorMessage: String? = null
)
