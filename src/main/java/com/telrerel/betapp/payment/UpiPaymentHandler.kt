package com.telrerel.betapp.payment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Log
import java.util.UUID

/**
 * UPI Payment Handler
 * 
 * Opens the PhonePe UPI app with the transaction details.
 */
class UpiPaymentHandler(
    private val activity: Activity
) {
    
    companion object {
        const val MERCHANT_UPI_ID = "merchant@ybl"
        const val MERCHANT_NAME = "SATTA MATKA"
        const val CURRENCY = "INR"
        private const val TAG = "UpiPaymentHandler"
    }
    
    /**
     * Initiate UPI payment
     * Opens UPI app directly with transaction details
     */
    @Throws(Exception::class)
    fun initiateUpiPayment(
        amount: String,
        description: String,
        txnRef: String? = null
    ) {
        // A null txnRef gets a freshly generated id, so every call without one produces a
        // different reference.
        val finalTxnRef = txnRef ?: generateTxnId()
        
        Log.d(TAG, "Opening UPI app for ₹$amount | txnId=$finalTxnRef")
        
        // Generate the UPI intent URI
        val upiUri = buildUpiUri(
            amount = amount,
            description = description,
            txnRef = finalTxnRef
        )
        
        // Create intent to open UPI app
        val upiIntent = Intent(Intent.ACTION_VIEW, upiUri)
        // NEW_TASK lets the payment app open in its own task rather than inside this activity's
        // task.
        upiIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        
        // Start UPI app
        try {
            activity.startActivity(upiIntent)
            Log.d(TAG, "UPI app opened successfully")
        } catch (e: Exception) {
            Log.e(TAG, "Failed to open UPI app: ${e.message}")
            // Any launch failure, not only a missing app, ends up with this same message, and the
            // original exception is not attached as the cause.
            throw Exception("No UPI app found. Please install PhonePe or Google Pay.")
        }
    }
    
    /**
     * Build UPI Intent URI
     * Uses the phonepe:// scheme
     */
    private fun buildUpiUri(
        amount: String,
        description: String,
        txnRef: String
    ): Uri {
        // appendQueryParameter encodes each value, so spaces or '&' in description or amount
        // cannot split the query.
        return Uri.Builder()
            .scheme("phonepe")
            .authority("pay")
            .appendQueryParameter("pa", MERCHANT_UPI_ID)
            .appendQueryParameter("pn", MERCHANT_NAME)
            .appendQueryParameter("tr", txnRef)
            .appendQueryParameter("tn", description)
            .appendQueryParameter("am", amount)
            .appendQueryParameter("cu", CURRENCY)
            .build()
    }
    
    /**
     * Generate a unique transaction ID
     */
    private fun generateTxnId(): String {
        // The UUID without dashes has 32 hex characters. The first 12 are uppercased, giving "TXN"
        // plus 12 characters, 15 in all.
        return "TXN" + UUID.randomUUID().toString()
            .replace("-", "")
            .take(12)
            .uppercase()
    }
}
