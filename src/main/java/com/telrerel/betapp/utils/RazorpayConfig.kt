/*
 * Holds Razorpay payment statuses plus retry, timeout and endpoint constants.
 */
package com.telrerel.betapp.utils

object RazorpayConfig {
    enum class PaymentStatus {
        INITIATED,
        PROCESSING,
        SUCCESS,
        FAILED,
        CANCELLED,
        PENDING
    }

    /**
     * PaymentRetryManager uses its own private copies of these values, not these.
     */
    const val MAX_RETRY_ATTEMPTS = 3
    const val INITIAL_RETRY_DELAY = 1000L  // milliseconds
    const val PAYMENT_TIMEOUT = 30000L     // 30 seconds
    const val VERIFICATION_TIMEOUT = 60000L // 60 seconds
    
    // Razorpay API endpoint
    const val RAZORPAY_API_ENDPOINT = "https://api.razorpay.com/v1"
}
