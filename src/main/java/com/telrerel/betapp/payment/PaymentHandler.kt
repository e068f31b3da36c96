/*
 * Starts payments for the activity it holds, passing work to a Razorpay manager.
 * showPaymentOptions only writes log lines. initiateRazorpayPayment sends amount, order id, email
 * and phone together with the held activity to the manager.
 */
package com.telrerel.betapp.payment

import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.telrerel.betapp.ui.viewmodel.PaymentCallbackViewModel
import com.telrerel.betapp.utils.RazorpayPaymentManager

class PaymentHandler(
    private val activity: AppCompatActivity,
    private val razorpayManager: RazorpayPaymentManager,
    private val paymentCallbackViewModel: PaymentCallbackViewModel
) {

    /**
     * Tag shared by every log call in this class.
     */
    private companion object {
        private const val TAG = "PaymentHandler"
    }
    
    /**
     * Logs the requested payment only.
     * 
     * Note: Payment options are shown via PaymentBottomSheetScreen Composable in PaymentScreen
     */
    fun showPaymentOptions(
        amount: String,
        description: String,
        orderId: String
    ) {
        Log.d(TAG, "Showing payment options - Amount: $amount, OrderId: $orderId")
        Log.d(TAG, "Note: Use PaymentBottomSheetScreen Composable in PaymentScreen instead")
    }
    
    /**
     * Initiate Razorpay payment
     */
    fun initiateRazorpayPayment(
        amount: String,
        orderId: String,
        userEmail: String,
        userPhone: String
    ) {
        Log.d(TAG, "Initiating Razorpay payment - Amount: $amount, OrderId: $orderId")
        // The manager receives the held activity; its result lambda only logs, and nothing is
        // returned to this method's caller.
        razorpayManager.initiatePayment(
            activity = activity,
            amount = amount,
            orderId = orderId,
            userEmail = userEmail,
            userPhone = userPhone
        ) { result ->
            Log.d(TAG, "Razorpay payment result: $result")
        }
    }
}
