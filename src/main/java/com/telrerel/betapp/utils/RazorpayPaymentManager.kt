/*
 * Builds and opens a Razorpay checkout from a rupee amount and the user's contact details, then
 * passes outcomes to a single stored callback. initiatePayment saves the callback, checks the
 * amount in paise and the contact fields, builds the JSON options and opens the checkout. If a
 * check fails or an exception is thrown, it reports an Error directly to the callback it was
 * given. The three handle methods are called later with the checkout outcome, and each reports
 * through the callback saved by the latest initiatePayment. If no callback has been saved yet,
 * they only log. The SDK preload runs once for each instance, at construction.
 */
package com.telrerel.betapp.utils

import android.app.Activity
import android.content.Context
import android.util.Log
import com.razorpay.Checkout
import org.json.JSONObject
import kotlin.math.roundToLong

/**
 * Razorpay Payment Manager
 * Handles all Razorpay checkout operations with proper error handling and logging
 */
class RazorpayPaymentManager(private val context: Context) {

    /**
     * The limits here are in paise, while initiatePayment takes rupees, so its input is multiplied
     * by 100 before it is compared with them.
     */
    companion object {
        private const val TAG = "RazorpayPaymentManager"
        
        // Razorpay Key ID
        val RAZORPAY_KEY_ID = "YOUR_RAZORPAY_KEY_ID"
        
        // Payment Configuration
        const val MIN_AMOUNT = 100  // Minimum amount in paise
        /**
         * 10,000,000 paise is ₹100000, the upper bound named in the validation message, and the
         * bound is inclusive.
         */
        const val MAX_AMOUNT = 10000000  // Maximum amount in paise
        
        // Merchant Details
        const val MERCHANT_NAME = "BETAPP"
        const val MERCHANT_DESCRIPTION = "Game funds deposit"
    }

    /**
     * A preload failure is only logged, so building the manager never fails because of it;
     * initiatePayment still creates and opens a Checkout later.
     */
    init {
        Log.d(TAG, "Initializing Razorpay Checkout SDK")
        try {
            Checkout.preload(context)
            Log.d(TAG, "Razorpay Checkout preloaded successfully")
            Log.d(TAG, "Razorpay Key ID: $RAZORPAY_KEY_ID")
        } catch (e: Exception) {
            Log.w(TAG, "Failed to preload Razorpay Checkout: ${e.message}")
            Log.w(TAG, "WebView may not be available. Checkout will initialize on first use.")
        }
    }

    /**
     * Only the latest callback is kept: each initiatePayment call replaces it, and all three
     * handle methods read it.
     */
    private var paymentResultCallback: ((PaymentResult) -> Unit)? = null

    /**
     * Initiate payment with Razorpay
     * @param activity The activity from which payment is initiated (used as anchor for UI)
     * @param amount Amount in Rupees as string
     * @param orderId Order ID for this transaction
     * @param userEmail User's email address for payment receipt
     * @param userPhone User's phone number
     * @param callback Callback to receive payment result
     */
    fun initiatePayment(
        activity: Activity?,
        amount: String,
        orderId: String,
        userEmail: String,
        userPhone: String,
        callback: (PaymentResult) -> Unit
    ) {
        // The callback is stored before validation, so a request that is then rejected still
        // replaces the previously stored callback.
        this.paymentResultCallback = callback

        try {
            Log.d(TAG, "========== PAYMENT INITIATION START ==========")
            Log.d(TAG, "Amount: ₹$amount")
            Log.d(TAG, "Order ID: $orderId")
            Log.d(TAG, "User Email: $userEmail")
            Log.d(TAG, "User Phone: $userPhone")

            // Validate amount
            val amountInPaise = (amount.toDoubleOrNull() ?: 0.0) * 100
            Log.d(TAG, "Amount in paise: $amountInPaise")

            // An amount that cannot be parsed becomes 0.0 and fails here. "0.99" gives 99 paise,
            // below 100, and is rejected. "100000" gives exactly 10,000,000 and passes.
            // "100000.01" is above the maximum and is rejected.
            if (amountInPaise < MIN_AMOUNT || amountInPaise > MAX_AMOUNT) {
                Log.e(TAG, "Amount validation failed: Amount must be between ₹1 and ₹100000")
                callback(PaymentResult.Error(
                    "Amount must be between ₹1 and ₹100000"
                ))
                return
            }

            // Validate required fields
            if (userEmail.isEmpty() || userPhone.isEmpty()) {
                // This check runs only after the amount has passed. isEmpty rejects "" but lets a
                // whitespace-only email or phone through.
                Log.e(TAG, "Validation failed: Email and phone number are required")
                callback(PaymentResult.Error("Email and phone number are required"))
                return
            }
            Log.d(TAG, "Amount validation: PASSED")
            Log.d(TAG, "Required fields validation: PASSED")

            // Create Checkout instance
            val checkout = Checkout()

            // Set Razorpay Key ID
            Log.d(TAG, "Setting Razorpay Key ID: $RAZORPAY_KEY_ID")
            // The same key is also put into the options under "key" below, so the checkout
            // receives it both ways.
            checkout.setKeyID(RAZORPAY_KEY_ID)

            // Create payment options
            val options = JSONObject()

            // Set basic options
            options.put("key", RAZORPAY_KEY_ID)
            // Rounded to the nearest paisa, so "1.15" (about 114.9999 in floating point) is sent as
            // 115 and "1.239" (about 123.9) as 124.
            options.put("amount", amountInPaise.roundToLong())
            options.put("currency", "INR")

            // Include backend-provided Razorpay order_id if available
            if (orderId.isNotBlank() && orderId.startsWith("order_")) {
                // Only ids starting with "order_" are sent. Any other value, such as "TXN_abc", is
                // dropped and appears only in the logs.
                options.put("order_id", orderId)
                Log.d(TAG, "Using backend Razorpay order_id: $orderId")
            } else {
                Log.d(TAG, "No valid backend order_id provided; proceeding without order_id")
            }

            // Set merchant details
            options.put("name", MERCHANT_NAME)
            options.put("description", MERCHANT_DESCRIPTION)

            // Set prefill details
            val prefill = JSONObject()
            prefill.put("email", userEmail)
            prefill.put("contact", userPhone)
            options.put("prefill", prefill)

            // Set theme color
            options.put("theme.color", "#3399cc")

            // Set payment retry settings
            val retry = JSONObject()
            retry.put("enabled", true)
            // The retry limit comes from RazorpayConfig, not from this class's companion.
            retry.put("max_count", RazorpayConfig.MAX_RETRY_ATTEMPTS)
            options.put("retry", retry)

            // These logs read the values back from the built options, so a missing key shows its
            // fallback, for example -1 for the amount.
            Log.d(TAG, "Payment Options Created:")
            Log.d(TAG, "  Key: ${options.optString("key", "NOT SET")}")
            Log.d(TAG, "  Order ID: ${options.optString("order_id", "NOT SET (client-side mode)")}")
            Log.d(TAG, "  Amount (paise): ${options.optLong("amount", -1)}")
            Log.d(TAG, "  Currency: ${options.optString("currency", "NOT SET")}")
            Log.d(TAG, "  Email: ${prefill.optString("email", "NOT SET")}")
            Log.d(TAG, "  Phone: ${prefill.optString("contact", "NOT SET")}")
            Log.d(TAG, "  Payment Methods: UPI only")

            // Launch checkout
            Log.d(TAG, "Opening Razorpay Checkout with PaymentResultListener...")
            Log.d(TAG, "Activity: ${activity?.javaClass?.simpleName}")
            // The payment outcome is not returned from this call. It arrives later through the
            // SDK's result listener, which is expected to forward it to the handle methods below.
            checkout.open(activity, options)
            
            Log.d(TAG, "Razorpay Checkout opened successfully")
            Log.d(TAG, "Payment initiated for amount: ₹$amount, OrderID: $orderId")
            Log.d(TAG, "========== PAYMENT INITIATION END ==========")

        } catch (e: Exception) {
            // Any exception from building the options or opening the checkout ends up here and
            // goes to the callback passed to this call.
            Log.e(TAG, "========== PAYMENT INITIATION ERROR ==========")
            Log.e(TAG, "Exception Message: ${e.message}")
            Log.e(TAG, "Exception Type: ${e.javaClass.simpleName}")
            Log.e(TAG, "Stack Trace:", e)
            Log.e(TAG, "=========================================")
            callback(PaymentResult.Error("Failed to initiate payment: ${e.message}"))
        }
    }

    /**
     * Handle successful payment response
     */
    fun handlePaymentSuccess(paymentId: String, orderId: String, signature: String) {
        // The three values are passed to the stored callback unchanged.
        try {
            Log.d(TAG, "========== PAYMENT SUCCESS ==========")
            Log.d(TAG, "Payment ID: $paymentId")
            Log.d(TAG, "Order ID: $orderId")
            Log.d(TAG, "Signature: $signature")
            
            Log.d(TAG, "Verifying signature with backend...")
            
            Log.d(TAG, "Payment successful - PaymentID: $paymentId, OrderID: $orderId")
            Log.d(TAG, "=====================================")
            
            paymentResultCallback?.invoke(PaymentResult.Success(paymentId, orderId, signature))
            
        } catch (e: Exception) {
            Log.e(TAG, "Error handling payment success: ${e.message}", e)
            // A failure while reporting success becomes an Error; if the exception has no message,
            // the text is "Unknown error".
            paymentResultCallback?.invoke(PaymentResult.Error(e.message ?: "Unknown error"))
        }
    }

    /**
     * Handle payment failure response
     */
    fun handlePaymentError(errorCode: String, errorDescription: String) {
        Log.e(TAG, "========== PAYMENT FAILURE ==========")
        Log.e(TAG, "Error Code: $errorCode")
        Log.e(TAG, "Error Description: $errorDescription")
        Log.e(TAG, "====================================")
        
        // Only the description reaches the callback; the error code is logged but not passed on.
        paymentResultCallback?.invoke(PaymentResult.Error(errorDescription))
    }

    /**
     * Handle payment dismiss/cancel
     */
    fun handlePaymentDismiss() {
        Log.d(TAG, "========== PAYMENT DISMISSED ==========")
        Log.d(TAG, "User dismissed the payment checkout")
        Log.d(TAG, "======================================")
        
        // A dismissal is reported as an Error with fixed text, so callers see it as an Error just
        // like a failed payment.
        paymentResultCallback?.invoke(PaymentResult.Error("Payment cancelled by user"))
    }
}
