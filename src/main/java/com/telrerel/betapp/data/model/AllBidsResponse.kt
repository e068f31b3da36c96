/*
 * Response holding a success flag, the BidItem list and a total that may be null.
 */
package com.telrerel.betapp.data.model

import kotlinx.serialization.Serializable

@Serializable
data class AllBidsResponse(
    val success: Boolean,
    val data: List<BidItem>,
    val total: Int?
)
