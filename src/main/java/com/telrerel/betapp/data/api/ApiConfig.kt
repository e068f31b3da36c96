package com.telrerel.betapp.data.api

/**
 * Simple API Configuration
 */
object ApiConfig {
    /**
     * Base URL for API requests; the system property "betapp.api.url" replaces it when set
     */
    val BASE_URL: String get() = System.getProperty("betapp.api.url") ?: "https://betting-api.example/api/"
}
