package com.telrerel.betapp.data.api

/**
 * Simple API Configuration
 */
object ApiConfig {
    /**
     * Base URL for API requests
     */
    const val BASE_URL = "https://betting-api.example/api/"
}
