package com.telrerel.betapp.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One page of won bids, with the total over all wins.
 */
@Serializable
data class WinHistoryPaginatedResponse(
    val success: Boolean? = null,
    @SerialName("total_winnings") val totalWinnings: String? = null,
    val data: PaginatedBidsData? = null
)
