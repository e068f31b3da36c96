package com.telrerel.betapp.utils

import java.util.Locale
import java.util.UUID

/**
 * Transaction Utilities for UPI Payment Management
 * Handles transaction ID generation, validation, and formatting
 */
object TransactionUtils {

    /**
     * Generate a unique transaction ID
     * Format: TXN_<first 12 hex chars of a random UUID>
     */
    fun generateTransactionId(): String {
        // The first 12 hex chars of a random UUID give 48 random bits, so IDs are unique only with
        // high probability. Example: "TXN_1a2b3c4d5e6f".
        return "TXN_${UUID.randomUUID().toString().replace("-", "").take(12)}"
    }

    /**
     * Generate transaction reference from user ID and timestamp
     */
    fun generateTransactionRef(userId: String): String {
        val timestamp = System.currentTimeMillis()
        // The same user within the same millisecond gets the same reference.
        return "USR${userId}_${timestamp}"
    }

    /**
     * Format amount for UPI (remove decimals if whole number, keep 2 decimals if needed)
     */
    fun formatAmountForUPI(amount: String): String {
        return try {
            val numValue = amount.toDoubleOrNull() ?: return amount
            // Whole numbers lose their decimals, so "100.0" becomes "100". Others are formatted to
            // two places with a dot in every locale, so "2.5" becomes "2.50". Unparseable input is
            // returned unchanged.
            if (numValue == numValue.toLong().toDouble()) {
                numValue.toLong().toString() // e.g., "100"
            } else {
                "%.2f".format(Locale.ROOT, numValue) // e.g., "100.50"
            }
        } catch (e: Exception) {
            amount
        }
    }

    /**
     * Validate if amount can be used for UPI transaction
     */
    fun isValidUPIAmount(amount: String): Boolean {
        return try {
            val numValue = amount.toDoubleOrNull() ?: return false
            numValue > 0 && numValue <= PaymentValidator.MAX_AMOUNT
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Encode UPI parameters for URL
     */
    fun encodeForUPI(text: String): String {
        // Only space, &, @ and : are replaced; e.g. "a b@c" becomes "a%20b%40c".
        return text
            .replace(" ", "%20")
            .replace("&", "%26")
            .replace("@", "%40")
            .replace(":", "%3A")
    }

    /**
     * Validate UPI ID format
     * Format should be: xxxxx@bankname
     */
    fun isValidUPIId(upiId: String): Boolean {
        // The provider part must be letters only, at least 3 of them: "name@okaxis" passes,
        // "name@ok1" fails.
        return upiId.matches(Regex("^[a-zA-Z0-9._-]+@[a-zA-Z]{3,}$"))
    }

    /**
     * Extract the part after "@" from a UPI ID, upper-cased
     * e.g., "name@okaxis" -> "OKAXIS"
     */
    fun extractBankFromUPI(upiId: String): String {
        // Without an "@", substringAfter returns the whole string, so the full ID comes back
        // upper-cased.
        return upiId.substringAfter("@").uppercase()
    }

    /**
     * Get UPI bank code from bank name
     */
    fun getBankCode(bankName: String): String {
        // Matching ignores case, so the upper-cased output of extractBankFromUPI still matches.
        // Unknown names come back upper-cased, e.g. "ybl" becomes "YBL".
        return when (bankName.lowercase()) {
            "okhdfcbank" -> "HDFC"
            "okicici" -> "ICICI"
            "okhbank" -> "HBANK"
            "okaxis" -> "AXIS"
            "oksindbank" -> "SIND"
            "okbob" -> "BOB"
            "okibl" -> "IBANK"
            "okpnb" -> "PNB"
            "oksbi" -> "SBI"
            "okauntybaroda" -> "UBA"
            else -> bankName.uppercase()
        }
    }
}
