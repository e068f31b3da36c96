package com.telrerel.betapp.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One page of deposits; pages start at 1.
 */
@Serializable
data class PaginatedDepositsData(
    @SerialName("current_page") val currentPage: Int? = null,
    val data: List<Deposit>? = null,
    @SerialName("last_page") val lastPage: Int? = null,
    val total: Int? = null
)
