/*
 * Turns exceptions into user-facing text, reading the server's JSON "message" from Retrofit HTTP
 * errors and falling back to the exception's own message or a fixed string.
 */
package com.telrerel.betapp.data.utils

import android.util.Log
import kotlinx.serialization.json.Json
import retrofit2.HttpException

object ErrorHandler {
    private val SUCCESS_CODES = setOf(200, 201)

    fun isSuccessfulStatusCode(statusCode: Int) = statusCode in SUCCESS_CODES

    /**
     * Only 200 and 201 short-circuit to "Success"; a 404 with body {"message":"Not found"} yields
     * "Not found", and an unparsable body falls back to the exception message.
     */
    fun parseHttpException(exception: HttpException): String {
        return try {
            if (isSuccessfulStatusCode(exception.code())) {
                return "Success"
            }

            // string() reads the body stream, so it can be read only once.
            val errorBody = exception.response()?.errorBody()?.string()
                ?: return exception.message ?: "Unknown error"

            val json = Json { ignoreUnknownKeys = true }
            val errorResponse = try {
                json.decodeFromString<ApiErrorResponse>(errorBody)
            } catch (e: Exception) {
                null
            }

            errorResponse?.message ?: exception.message ?: "Unknown error"
        } catch (e: Exception) {
            Log.e("ErrorHandler", "Error parsing error response: ${e.message}")
            exception.message ?: "Unknown error"
        }
    }

    fun getErrorMessage(exception: Exception): String {
        return when (exception) {
            is HttpException -> parseHttpException(exception)
            else -> exception.message ?: "An unexpected error occurred"
        }
    }
}
