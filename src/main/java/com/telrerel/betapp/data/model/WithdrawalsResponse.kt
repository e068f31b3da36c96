/*
 * Envelope for one page of withdrawals; both fields may be absent.
 */
package com.telrerel.betapp.data.model

import kotlinx.serialization.Serializable

@Serializable
data class WithdrawalsResponse(
    val success: Boolean? = null,
    val data: PaginatedWithdrawalsData? = null
)
