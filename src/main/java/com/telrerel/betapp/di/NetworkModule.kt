/*
 * Koin module that builds the HTTP stack as singletons: one OkHttpClient chaining logging, token
 * and error-body interceptors feeds a Retrofit instance using the shared Json converter, which
 * then produces the ApiService.
 */
package com.telrerel.betapp.di

import android.content.pm.ApplicationInfo
import com.telrerel.betapp.data.api.ApiConfig
import com.telrerel.betapp.data.api.ApiService
import com.telrerel.betapp.data.datastore.SessionDataStore
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import retrofit2.Retrofit

val networkModule = module {

    single {
        HttpLoggingInterceptor().apply {
            // Bodies carry credentials and wallet data, so only a debuggable build logs them.
            val debuggable = (androidContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
            level = if (debuggable) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        }
    }

    single {
        TokenInterceptor(
            get<SessionDataStore>()
        )
    }

    single {
        // Interceptors run in the order added, so logging sees requests before the later
        // interceptors change them, and sees responses after those interceptors return.
        OkHttpClient.Builder()
            .addInterceptor(get<HttpLoggingInterceptor>())
            .addInterceptor(get<TokenInterceptor>())
            .addInterceptor(ErrorResponseInterceptor())
            .build()
    }

    single {
        // Unknown keys are skipped, nulls or unknown enum values for fields with defaults take the
        // default, and lenient parsing accepts input such as unquoted strings.
        Json {
            ignoreUnknownKeys = true
            coerceInputValues = true
            isLenient = true
        }
    }

    single {
        val contentType = "application/json".toMediaType()
        // BASE_URL must end with "/" or Retrofit's builder throws.
        Retrofit.Builder()
            .baseUrl(ApiConfig.BASE_URL)
            .client(get<OkHttpClient>())
            .addConverterFactory(get<Json>().asConverterFactory(contentType))
            .build()
    }

    single {
        get<Retrofit>().create(ApiService::class.java)
    }
}
