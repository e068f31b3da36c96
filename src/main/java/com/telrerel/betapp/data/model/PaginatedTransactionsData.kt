package com.telrerel.betapp.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One page of wallet transactions; pages start at 1.
 */
@Serializable
data class PaginatedTransactionsData(
    @SerialName("current_page") val currentPage: Int? = null,
    val data: List<Transaction>? = null,
    @SerialName("last_page") val lastPage: Int? = null,
    val total: Int? = null
)
