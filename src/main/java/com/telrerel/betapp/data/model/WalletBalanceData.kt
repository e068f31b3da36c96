/*
 * Serializable payload holding an optional wallet balance as text, null by default.
 */
package com.telrerel.betapp.data.model

import kotlinx.serialization.Serializable

@Serializable
data class WalletBalanceData(
    val balance: String? = null
)
