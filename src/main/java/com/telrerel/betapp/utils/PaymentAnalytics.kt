/*
 * Callbacks for payment events, each carrying the amount, merchant type and chosen app, plus the
 * failure cause and the time taken to find payment apps; each implementation decides where events
 * go.
 */
package com.telrerel.betapp.utils

interface PaymentAnalytics {
    fun trackPaymentInitiated(amount: Double, merchantType: MerchantType, selectedApp: String)
    fun trackPaymentSuccess(amount: Double, merchantType: MerchantType, selectedApp: String)
    fun trackPaymentFailed(amount: Double, merchantType: MerchantType, selectedApp: String, error: PaymentError)
    fun trackAppDiscoveryTime(timeMs: Long)
}
