/*
 * Holds one deposit record as it moves through kotlinx.serialization, with each snake_case JSON
 * key mapped onto a camelCase property by its SerialName. Amount and all timestamps stay as raw
 * strings, so any parsing is left to whoever reads them.
 */
package com.telrerel.betapp.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so a key that is missing or explicitly null
 * still decodes, leaving that property null without an error.
 */
@Serializable
data class Deposit(
    @SerialName("deposit_id") val depositId: Int? = null,
    @SerialName("user_id") val userId: Int? = null,
    val amount: String? = null,
    @SerialName("payment_method") val paymentMethod: String? = null,
    @SerialName("transaction_id") val transactionId: String? = null,
    @SerialName("utr_number") val utrNumber: String? = null,
    @SerialName("payment_screenshot") val paymentScreenshot: String? = null,
    @SerialName("payment_details") val paymentDetails: String? = null,
    val status: String? = null,
    @SerialName("user_remarks") val userRemarks: String? = null,
    @SerialName("admin_remarks") val adminRemarks: String? = null,
    @SerialName("requested_at") val requestedAt: String? = null,
    @SerialName("processed_at") val processedAt: String? = null,
    @SerialName("processed_by") val processedBy: Int? = null,
    @SerialName("created_at") val createdAt: String? = null,
    @SerialName("updated_at") val updatedAt: String? = null,
    @SerialName("screenshot_url") val screenshotUrl: String? = null
)
