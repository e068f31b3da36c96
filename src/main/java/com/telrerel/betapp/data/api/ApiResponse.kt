package com.telrerel.betapp.data.api

import kotlinx.serialization.Serializable

// Base API Response wrapper
@Serializable
data class ApiResponse<T>(
    val success: Boolean,
    val message: String,
    val data: T
)
