/*
 * Decodes a withdrawal reply, and every field falls back to null when its JSON key is absent.
 */
package com.telrerel.betapp.data.model

import kotlinx.serialization.Serializable

@Serializable
data class WithdrawResponse(
    val success: Boolean? = null,
    val message: String? = null,
    val data: WithdrawData? = null
)
