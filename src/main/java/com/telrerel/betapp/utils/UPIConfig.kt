package com.telrerel.betapp.utils

object UPIConfig {
    // UPI ID payments are made to
    const val MERCHANT_UPI_ID = "demo.merchant@ybl"

    // Merchant name for the UPI ID above
    const val MERCHANT_NAME = "DEMO MERCHANT"

    /**
     * Code that matches a returned UPI result should compare against this constant rather than the
     * literal 123.
     */
    const val REQUEST_CODE_UPI = 123
}
