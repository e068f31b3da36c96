/*
 * Checks that toApiException keeps the HTTP status and takes the message from the JSON body's
 * message field. A JSON body without that field gives a fixed fallback, while an empty or non-JSON
 * body gives a text starting with "HTTP " and the status.
 */
package com.telrerel.betapp.data.api

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response

class ApiExceptionTest {
    /**
     * Builds the exception Retrofit throws for an error response with this status and a JSON-typed
     * body.
     */
    private fun convert(code: Int, body: String) =
        HttpException(Response.error<Any>(code, body.toResponseBody("application/json".toMediaType()))).toApiException()

    @Test
    fun messageComesFromTheErrorBodyElseFallsBack() {
        val refused = convert(422, """{"success":false,"message":"Insufficient balance"}""")
        assertEquals(422, refused.statusCode)
        assertEquals("Insufficient balance", refused.message)
        assertEquals("An error occurred", convert(500, """{"success":false}""").message)
        assertTrue(convert(401, "").message.startsWith("HTTP 401"))
        assertTrue(convert(502, "<html>Bad gateway</html>").message.startsWith("HTTP 502"))
    }
}
