package com.telrerel.betapp.data.api

import java.io.IOException

/**
 * API Exception for better error handling
 */
class ApiException(
    val statusCode: Int = 0,
    override val message: String = "Unknown error occurred"
) : IOException(message)
