package com.telrerel.betapp.utils

import kotlin.coroutines.cancellation.CancellationException

/**
 * Retry strategy for failed payments
 */
object PaymentRetryManager {
    private const val MAX_RETRIES = 3
    private const val INITIAL_DELAY = 1000L
    
    suspend fun retryPaymentInitiation(
        block: suspend () -> Boolean,
        onRetry: (attempt: Int) -> Unit = {}
    ): Boolean {
        var delay = INITIAL_DELAY
        
        // This makes at most three attempts, with waits of 1000 ms and then 2000 ms between them
        // and none after the last.
        repeat(MAX_RETRIES) { retries ->
            try {
                // A true result returns at once, while false or a thrown exception leads to a
                // retry.
                if (block()) return true
                
                if (retries < MAX_RETRIES - 1) {
                    onRetry(retries + 1)
                    kotlinx.coroutines.delay(delay)
                    delay *= 2
                }
            } catch (e: Exception) {
                // Cancellation ends the retries at once instead of counting as a failed attempt.
                if (e is CancellationException) throw e
                // A failed attempt is retried with the same backoff
                if (retries < MAX_RETRIES - 1) {
                    onRetry(retries + 1)
                    kotlinx.coroutines.delay(delay)
                    delay *= 2
                }
            }
        }
        
        return false
    }
}
