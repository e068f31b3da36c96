/*
 * Holds UPI payment fields; amount is kept as text, and description defaults to empty.
 */
package com.telrerel.betapp.data.model

data class UPIPaymentRequest(
    val upiId: String,
    val payeeName: String,
    val transactionRef: String,
    val amount: String,
    val description: String = ""
)
