package com.telrerel.betapp.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One page of bids, for the filtered bid list and the paged win history; pages start at 1.
 */
@Serializable
data class PaginatedBidsData(
    @SerialName("current_page") val currentPage: Int? = null,
    val data: List<BidItem>? = null,
    @SerialName("last_page") val lastPage: Int? = null
)
