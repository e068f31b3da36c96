/*
 * Payment method choices, each with the label shown to users; ALL is labelled "All Methods".
 */
package com.telrerel.betapp.utils

enum class PaymentMode(val displayName: String) {
    CARD("Credit/Debit Card"),
    UPI("UPI"),
    NETBANKING("Net Banking"),
    WALLET("Wallet"),
    EMANDATE("E-Mandate"),
    ALL("All Methods")
}
