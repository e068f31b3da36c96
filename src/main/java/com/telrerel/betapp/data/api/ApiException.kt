/*
 * Turns Retrofit HTTP failures into ApiException, which keeps the status code and a readable
 * message. toApiException labels 200 and 201 as "Success", reads any other error body as JSON for
 * its "message" field, and otherwise falls back to the exception's own message or "HTTP <code>".
 */
package com.telrerel.betapp.data.api

import java.io.IOException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import retrofit2.HttpException

/**
 * API Exception for better error handling
 */
class ApiException(
    val statusCode: Int = 0,
    override val message: String = "Unknown error occurred"
) : IOException(message)

// HTTP Status codes for success
private val SUCCESS_CODES = setOf(200, 201)

// Check if status code is successful
fun isSuccessfulStatusCode(statusCode: Int) = statusCode in SUCCESS_CODES

/**
 * Convert HttpException to ApiException
 */
fun HttpException.toApiException(): ApiException {
    return try {
        if (isSuccessfulStatusCode(code())) {
            ApiException(code(), "Success")
        } else {
            // The OkHttp error body can be read only once, so it is read into a string a single
            // time here.
            val errorBody = response()?.errorBody()?.string() ?: ""
            if (errorBody.isNotEmpty()) {
                // Parse error message using kotlinx.serialization
                val json = Json { ignoreUnknownKeys = true }
                // A body that is not a JSON object, such as "[1]" or plain text, throws here or in
                // jsonObject and ends in the catch below.
                val jsonElement = json.parseToJsonElement(errorBody)
                val messageElement = jsonElement.jsonObject["message"]
                val errorMessage = messageElement?.jsonPrimitive?.content ?: "An error occurred"
                ApiException(code(), errorMessage)
            } else {
                ApiException(code(), message ?: "HTTP ${code()}")
            }
        }
    } catch (e: Exception) {
        // Any parse failure gives the same message as the empty-body branch.
        ApiException(code(), message ?: "HTTP ${code()}")
    }
}
