/*
 * Request body for bulk bids on one game; gameId is serialized under the key game_id.
 */
package com.telrerel.betapp.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PlaceBulkBidsRequest(
    @SerialName("game_id") val gameId: Int,
    val bids: List<BulkBid>,
)
