package com.telrerel.betapp.data.model

import kotlinx.serialization.Serializable

// The top-level wrapper for the API response.
@Serializable
data class FilteredBidsResponse(
    val success: Boolean,
    val data: PaginatedBidsData
)
