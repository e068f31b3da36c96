/*
 * Serializable bid record mapping snake_case JSON keys to camelCase properties; each field
 * defaults to null, so absent keys decode as null.
 */
package com.telrerel.betapp.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BidDetail(
    @SerialName("bid_id")
    val bidId: Int? = null,
    @SerialName("bid_number")
    val bidNumber: String? = null,
    val points: String? = null,
    @SerialName("market_type")
    val marketType: String? = null,
    @SerialName("game_type")
    val gameType: String? = null
)
