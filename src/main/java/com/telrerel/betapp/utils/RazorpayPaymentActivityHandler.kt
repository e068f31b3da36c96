package com.telrerel.betapp.utils

import android.app.Activity
import android.util.Log
import com.razorpay.PaymentResultListener

/**
 * Standard PaymentResultListener implementation for Razorpay SDK
 * Use this in your activity that calls checkout.open()
 * 
 * Usage:
 * val handler = RazorpayPaymentActivityHandler(this) { result ->
 *   // Handle payment result
 * }
 */
class RazorpayPaymentActivityHandler(
    activity: Activity,
    private val callback: (PaymentResult) -> Unit
) : PaymentResultListener {

    /**
     * This method is called when payment completes successfully
     */
    override fun onPaymentSuccess(razorpayPaymentID: String?) {
        // A null payment ID is still reported, as an Error, so every success callback produces
        // exactly one result.
        Log.d(TAG, "Payment Success - PaymentID: $razorpayPaymentID")
        
        if (razorpayPaymentID != null) {
            // Return success with payment ID; order ID and signature are not available here
            callback(PaymentResult.Success(
                paymentId = razorpayPaymentID,
                orderId = "",
                signature = ""
            ))
        } else {
            callback(PaymentResult.Error("Payment succeeded but ID not received"))
        }
    }

    /**
     * This method is called when payment fails
     */
    override fun onPaymentError(code: Int, response: String?) {
        // Codes 2, 3 and 6 get fixed messages that ignore the response text. Any other code uses
        // the response, or a message naming the code when the response is null.
        val message = when (code) {
            2 -> "Network error. Please check your internet connection."
            3 -> "Invalid payment options provided."
            6 -> "TLS error occurred during payment."
            else -> response ?: "Payment failed with error code: $code"
        }

        Log.e(TAG, "Payment Error - Code: $code, Message: $message")
        
        callback(PaymentResult.Error(message))
    }

    companion object {
        private const val TAG = "RazorpayPaymentHandler"
    }
}
