/*
 * Envelope for one page of deposits; both fields may be absent.
 */
package com.telrerel.betapp.data.model

import kotlinx.serialization.Serializable

@Serializable
data class DepositsResponse(
    val success: Boolean? = null,
    val data: PaginatedDepositsData? = null
)
