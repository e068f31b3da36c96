/*
 * Serializable reply with an optional success flag and paginated transaction data, both defaulting
 * to null.
 */
package com.telrerel.betapp.data.model

import kotlinx.serialization.Serializable

@Serializable
data class TransactionsResponse(
    val success: Boolean? = null,
    val data: PaginatedTransactionsData? = null
)
