/*
 * Validates payment input, returning false with the first failing rule's PaymentError, or true
 * with null.
 */
package com.telrerel.betapp.utils

object PaymentValidator {
    const val MAX_AMOUNT = 100000
    const val MIN_AMOUNT = 1
    
    fun validatePayment(
        amount: String,
        upiId: String,
        payeeName: String
    ): Pair<Boolean, PaymentError?> {
        return try {
            // Order matters: only the first failing check is reported, so "abc" fails as
            // non-numeric before the UPI ID is checked.
            when {
                amount.isEmpty() -> false to PaymentError.InvalidAmount("Amount is required")
                amount.toDoubleOrNull() == null -> false to PaymentError.InvalidAmount("Amount must be numeric")
                // Bounds are inclusive: "1" and "100000" pass, "0.99" fails.
                amount.toDouble() < MIN_AMOUNT -> false to PaymentError.InvalidAmount("Minimum amount is ₹$MIN_AMOUNT")
                amount.toDouble() > MAX_AMOUNT -> false to PaymentError.InvalidAmount("Maximum amount is ₹$MAX_AMOUNT")
                !TransactionUtils.isValidUPIId(upiId) -> false to PaymentError.InvalidUPIId(upiId)
                payeeName.isEmpty() -> false to PaymentError.UnknownError("Payee name is required")
                else -> true to null
            }
        } catch (e: Exception) {
            // An exception from any check becomes an UnknownError instead of escaping.
            false to PaymentError.UnknownError(e.message ?: "Unknown error")
        }
    }
}
