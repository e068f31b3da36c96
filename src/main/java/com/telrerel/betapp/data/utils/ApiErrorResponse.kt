/*
 * Models an API error body; absent fields decode as null.
 */
package com.telrerel.betapp.data.utils

import kotlinx.serialization.Serializable

@Serializable
data class ApiErrorResponse(
    val success: Boolean? = null,
    val message: String? = null
)
