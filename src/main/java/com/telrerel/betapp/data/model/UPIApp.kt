/*
 * Describes a payment app by display name, package name, optional icon and deep-link scheme, and
 * keeps a fixed catalogue of supported apps in its companion object. Every catalogue entry leaves
 * the icon null. Since all properties are read-only, attaching a drawable means building a new
 * instance, for example with copy.
 */
package com.telrerel.betapp.data.model

import android.graphics.drawable.Drawable

/**
 * Only icon has a default; appName, packageName and deepLinkScheme must be passed on every
 * construction.
 */
data class UPIApp(
    val appName: String,
    val packageName: String,
    val icon: Drawable? = null,
    val deepLinkScheme: String
) {
    companion object {
        val SUPPORTED_APPS = listOf(
            UPIApp(
                appName = "Google Pay",
                packageName = "com.google.android.apps.nbu.paisa.user",
                deepLinkScheme = "upi://pay"
            ),
            UPIApp(
                appName = "PhonePe",
                packageName = "com.phonepe.app",
                deepLinkScheme = "phonepe://pay"
            ),
            UPIApp(
                appName = "PayTM",
                packageName = "net.one97.paytm",
                deepLinkScheme = "paytmmp://upi"
            ),
            UPIApp(
                appName = "Bhim",
                packageName = "in.org.npci.upiapp",
                deepLinkScheme = "upi://pay"
            ),
            UPIApp(
                appName = "WhatsApp Pay",
                packageName = "com.whatsapp",
                deepLinkScheme = "upi://pay"
            ),
            UPIApp(
                appName = "Amazon Pay",
                packageName = "com.amazon.mShop.android.shopping",
                deepLinkScheme = "amazonin://pay"
            ),
            UPIApp(
                appName = "Airtel Payments Bank",
                packageName = "com.apl.myairtel",
                deepLinkScheme = "upi://pay"
            ),
            UPIApp(
                appName = "ICICI Bank iMobile",
                packageName = "com.icici.android",
                deepLinkScheme = "upi://pay"
            ),
            UPIApp(
                appName = "HDFC Bank Mobile App",
                packageName = "com.hdfcbank.smartbiz",
                deepLinkScheme = "upi://pay"
            ),
            UPIApp(
                appName = "SBI Pay",
                packageName = "com.sbi.upi",
                deepLinkScheme = "upi://pay"
            )
        )
    }
}
