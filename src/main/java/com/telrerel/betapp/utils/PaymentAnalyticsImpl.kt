/*
 * Prints each payment event to standard output as one line and keeps no state.
 */
package com.telrerel.betapp.utils

class PaymentAnalyticsImpl : PaymentAnalytics {
    override fun trackPaymentInitiated(amount: Double, merchantType: MerchantType, selectedApp: String) {
        // merchantType is accepted but not printed. The amount uses the Double's default text, so
        // 100 prints as ₹100.0.
        println("Analytics: Payment initiated - Amount: ₹$amount, App: $selectedApp")
    }

    override fun trackPaymentSuccess(amount: Double, merchantType: MerchantType, selectedApp: String) {
        println("Analytics: Payment success - Amount: ₹$amount, App: $selectedApp")
    }

    override fun trackPaymentFailed(
        amount: Double,
        merchantType: MerchantType,
        selectedApp: String,
        error: PaymentError
    ) {
        // The failure line shows the error's toUserMessage text in place of the app name.
        println("Analytics: Payment failed - Amount: ₹$amount, Error: ${error.toUserMessage()}")
    }

    override fun trackAppDiscoveryTime(timeMs: Long) {
        println("Analytics: App discovery took ${timeMs}ms")
    }

}
