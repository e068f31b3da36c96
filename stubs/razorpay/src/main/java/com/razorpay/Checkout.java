package com.razorpay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

/**
 * Billing stand-in for Razorpay's Checkout (the SDK is not served, and no payment service can be
 * reached here). It takes no payment: every checkout that is opened is reported to the activity's
 * PaymentResultListener as not paid. Only a test's own call to {@link #setPaidForTest(boolean)}
 * makes it report a success, with a payment id of its own.
 */
public class Checkout {
    /** The code reported when the payment was not made. */
    public static final int PAYMENT_NOT_MADE = 0;

    private static volatile boolean paidForTest = false;
    private static int paymentCount = 0;

    private String keyId;

    public static void preload(Context context) {
        // Nothing to load: there is no checkout page here.
    }

    /** For tests only: true makes the following checkouts report a success. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public void setKeyID(String keyId) {
        this.keyId = keyId;
    }

    /** Answers later on the main thread, as a checkout page would once it closes. */
    public void open(final Activity activity, final JSONObject options) {
        if (!(activity instanceof PaymentResultListener)) {
            return;
        }
        final PaymentResultListener listener = (PaymentResultListener) activity;
        final boolean paid = paidForTest && keyId != null && options.optLong("amount", 0) > 0;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (paid) {
                listener.onPaymentSuccess("pay_standin_" + (++paymentCount));
            } else {
                listener.onPaymentError(PAYMENT_NOT_MADE, "Payment not made: no payment service is available");
            }
        });
    }
}
