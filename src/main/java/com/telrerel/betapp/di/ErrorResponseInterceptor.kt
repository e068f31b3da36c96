/*
 * Passes every request on and, for non-2xx responses, reads the JSON body's "message" field while
 * returning the response unchanged to the caller.
 */
package com.telrerel.betapp.di

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.Interceptor
import okhttp3.Response

class ErrorResponseInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())

        if (!response.isSuccessful) {
            try {
                // peekBody copies the body so Retrofit can still read it later; Long.MAX_VALUE
                // lifts the size cap.
                val responseBody = response.peekBody(Long.MAX_VALUE).string()

                if (responseBody.isNotEmpty()) {
                    val json = Json { ignoreUnknownKeys = true }
                    val errorMessage = json.parseToJsonElement(responseBody)
                        .jsonObject["message"]?.jsonPrimitive?.content

                    if (!errorMessage.isNullOrEmpty()) {
                        val originalRequest = response.request

                        originalRequest.tag()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return response
    }
}
