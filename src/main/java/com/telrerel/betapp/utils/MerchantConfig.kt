/*
 * Holds the UPI ID, display name and description for one MerchantType, as set up in
 * MerchantManager.
 */
package com.telrerel.betapp.utils

data class MerchantConfig(
    val type: MerchantType,
    val upiId: String,
    val name: String,
    val description: String
)
