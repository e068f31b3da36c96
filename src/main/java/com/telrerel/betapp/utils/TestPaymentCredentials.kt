package com.telrerel.betapp.utils

/**
 * TEST PAYMENT CREDENTIALS
 * 
 * Use these credentials in Razorpay test mode to simulate different payment scenarios.
 */

object TestPaymentCredentials {
    
    // Test UPI IDs
    object TestUPI {
        const val SUCCESS_ID = "success@razorpay"
        const val FAILURE_ID = "failure@razorpay"
        const val OTP_ID = "otp@razorpay"
    }
    
    // Test Net Banking
    object TestNetBanking {
        const val SUCCESS_BANK = "HDFC"
        const val FAILURE_BANK = "AXIS"
    }
    
    // Test Cards
    data class TestCard(
        val number: String = "4111111111111111",
        val name: String = "Test User",
        val expiry: String = "12/25",
        val cvv: String = "123"
    ) {
        companion object {
            /**
             * VALID holds TestCard's default values; other cards can be built with copy().
             */
            val VALID = TestCard()
        }
    }
    
    // Test Amounts
    object TestAmounts {
        /**
         * Amounts are rupee strings, the same form initiatePayment takes.
         */
        const val SUCCESS_AMOUNT = "1.00"
        const val FAILURE_AMOUNT = "10000.00"
        const val NETWORK_ERROR_AMOUNT = "99999.99"
    }
    
    // Test Payment Methods
    const val TEST_METHOD_UPI = "upi"
    const val TEST_METHOD_CARD = "card"
    const val TEST_METHOD_NETBANKING = "netbanking"
    const val TEST_METHOD_WALLET = "wallet"
    
}
