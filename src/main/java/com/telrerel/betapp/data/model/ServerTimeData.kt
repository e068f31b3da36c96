/*
 * Holds one server time reading, decoded by kotlinx.serialization, with the same moment in several
 * text and numeric forms.
 */
package com.telrerel.betapp.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ServerTimeData(
    val timezone: String,
    val datetime: String,
    val date: String,
    val time: String,
    val timestamp: Long,
    val iso8601: String,
    val formatted: String,
    @SerialName("day_of_week") val dayOfWeek: Int,
    @SerialName("day_name") val dayName: String,
    val month: Int,
    @SerialName("month_name") val monthName: String,
    val year: Int,
    val hour: Int,
    val minute: Int,
    val second: Int
)
