/*
 * Bid-placement reply; message and data become null when the JSON omits them.
 */
package com.telrerel.betapp.data.model

import kotlinx.serialization.Serializable

@Serializable
data class PlaceBidResponse(
    val success: Boolean,
    val message: String? = null,
    val data: PlaceBidData? = null,
)
