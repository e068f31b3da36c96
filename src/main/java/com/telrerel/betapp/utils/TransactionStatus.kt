/*
 * Payment lifecycle states; TransactionLogger's helpers set only INITIATED and FAILED.
 */
package com.telrerel.betapp.utils

/**
 * Transaction status tracking.
 */
enum class TransactionStatus {
    INITIATED,
    PENDING,
    SUCCESS,
    FAILED,
    CANCELLED
}
