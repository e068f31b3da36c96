package com.telrerel.betapp.di

import com.telrerel.betapp.data.datastore.SessionDataStore
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the saved token as "Authorization: Bearer <token>"; without a saved token the request goes
 * out unchanged.
 */
class TokenInterceptor(private val sessionDataStore: SessionDataStore) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // OkHttp calls this on its own thread, so blocking for the stored token is safe here.
        val token = runBlocking { sessionDataStore.getToken() }
        val request = if (token.isNullOrEmpty()) {
            chain.request()
        } else {
            chain.request().newBuilder()
                .header("Authorization", "Bearer $token")
                .build()
        }
        return chain.proceed(request)
    }
}
