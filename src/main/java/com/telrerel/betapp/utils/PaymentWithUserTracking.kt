package com.telrerel.betapp.utils

import java.util.UUID

/**
 * Generate unique transaction reference with user identifier
 */
object PaymentWithUserTracking {
    fun generateTransactionRef(userId: String): String {
        // Example: user "42" at a time ending 123456 gives "U42_123456_" plus 8 UUID characters.
        return "U${userId}_${System.currentTimeMillis().toString().takeLast(6)}_${UUID.randomUUID().toString().take(8)}"
    }
}
