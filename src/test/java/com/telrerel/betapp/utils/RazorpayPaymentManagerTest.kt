/*
 * Checks the amount bounds of RazorpayPaymentManager.initiatePayment: amounts from ₹1 to ₹100000
 * inclusive pass, and any amount outside is refused with one message. Each call reads the result
 * right after initiatePayment returns. The test therefore relies on these refusals reaching the
 * callback synchronously.
 */
package com.telrerel.betapp.utils

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Uses the plain Application class, so the app's own application class does not start up here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RazorpayPaymentManagerTest {
    @Test
    fun amountMustBeFromOneToOneLakhRupees() {
        val manager = RazorpayPaymentManager(RuntimeEnvironment.getApplication())
        fun resultFor(amount: String): PaymentResult? {
            var result: PaymentResult? = null
            // With empty email and phone, an amount that passes its check is refused next for the
            // contact details.
            manager.initiatePayment(null, amount, "", "", "") { result = it }
            return result
        }
        val refused = PaymentResult.Error("Amount must be between ₹1 and ₹100000")
        assertEquals(refused, resultFor("0.99"))
        // One paisa over the upper bound.
        assertEquals(refused, resultFor("100000.01"))
        // In range, the amount passes and the next check (the empty contact details) answers.
        val amountPassed = PaymentResult.Error("Email and phone number are required")
        assertEquals(amountPassed, resultFor("1"))
        assertEquals(amountPassed, resultFor("100000"))
    }
}
