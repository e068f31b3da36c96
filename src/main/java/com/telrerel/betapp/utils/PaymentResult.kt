/*
 * A payment outcome is either success with payment, order and signature IDs, or an error message.
 */
package com.telrerel.betapp.utils

sealed class PaymentResult {
    data class Success(
        val paymentId: String,
        val orderId: String,
        val signature: String
    ) : PaymentResult()

    data class Error(val message: String) : PaymentResult()
}
