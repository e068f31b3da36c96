/*
 * Contract for reporting a payment's outcome, each result naming the method used.
 */
package com.telrerel.betapp.payment

interface PaymentCallback {
    fun onPaymentSuccess(transactionId: String, paymentMethod: String)
    fun onPaymentFailure(reason: String, paymentMethod: String)
}
