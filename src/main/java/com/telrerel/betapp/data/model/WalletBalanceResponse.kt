/*
 * Serializable envelope pairing status fields with a nested WalletBalanceData payload; every field
 * defaults to null when absent.
 */
package com.telrerel.betapp.data.model

import kotlinx.serialization.Serializable

@Serializable
data class WalletBalanceResponse(
    val success: Boolean? = null,
    val message: String? = null,
    val error: String? = null,
    val data: WalletBalanceData? = null
)
