/*
 * Checks the device clock against a server clock. An init loop, and syncServerTime on demand,
 * fetch the server's ISO-8601 time over HTTP, publish its local time in safeTime and record the
 * device time of the sync in DataStore. isTampered is set when the two clocks differ by more than
 * TIME_TAMPER_THRESHOLD seconds. A failed fetch changes none of that state, so the last good
 * values stay visible.
 */
package com.telrerel.betapp.ui.viewmodel

import android.content.Context
import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telrerel.betapp.data.model.ServerTimeResponse
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.ZoneId
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.Request
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The preferencesDataStore delegate gives one DataStore per process for the file time_prefs, which
 * DataStore requires.
 */
private val Context.timeDataStore: DataStore<Preferences> by preferencesDataStore(name = "time_prefs")

class TimeViewModel(context: Context) : ViewModel(), KoinComponent {
    // Keeps the application context, which outlives any activity the ViewModel is created with.
    private val appContext = context.applicationContext

    // Inject OkHttpClient from Koin
    private val httpClient: OkHttpClient by inject()

    // Expose safeTime as state
    var safeTime by mutableStateOf<LocalTime?>(null)

    // Expose tamper detection as StateFlow
    private val _isTampered = MutableStateFlow(false)
    val isTampered: StateFlow<Boolean> = _isTampered.asStateFlow()

    private val TAG = "TimeViewModel"

    // Despite its name, this key receives the device's System.currentTimeMillis at each successful
    // sync, not the server time.
    private val SERVER_TIME_KEY = longPreferencesKey("server_time")

    // Server time endpoint; the system property "betapp.time.url" replaces it when set
    private val API_URL = System.getProperty("betapp.time.url") ?: "https://time-service.example/api/server-time"

    // Tampering detection
    private val TIME_TAMPER_THRESHOLD = 10L

    init {
        // Continuous time checking in background
        viewModelScope.launch {
            // Runs until viewModelScope is cancelled when the ViewModel is cleared; catching here
            // keeps one failed check from ending the loop.
            while (true) {
                try {
                    checkAndSyncTime()
                } catch (e: Exception) {
                    Log.e(TAG, "❌ Error: ${e.message}")
                }
                delay(60_000)
            }
        }
    }

    // A one-off check that can overlap a pass of the init loop.
    fun syncServerTime() {
        viewModelScope.launch {
            checkAndSyncTime()
        }
    }

    private suspend fun checkAndSyncTime() {
        // fetchServerTime blocks on a network call, so it runs on the IO dispatcher; a null result
        // returns early.
        val serverTime = withContext(Dispatchers.IO) {
            fetchServerTime()
        } ?: return

        // Keeps the wall-clock time at the server's own offset, not converted to the device zone.
        safeTime = serverTime.toLocalTime()

        val dataStore = appContext.timeDataStore
        dataStore.edit { prefs ->
            prefs[SERVER_TIME_KEY] = System.currentTimeMillis()
        }

        val deviceTime = OffsetDateTime.now(ZoneId.systemDefault())
        // Epoch seconds ignore zones, so only real clock skew counts: server 12:00:30Z against
        // device 12:00:15Z gives 15, above the threshold of 10, while a gap of exactly 10 is not
        // flagged.
        val diffSeconds = abs(serverTime.toEpochSecond() - deviceTime.toEpochSecond())

        _isTampered.value = diffSeconds > TIME_TAMPER_THRESHOLD

        if (_isTampered.value) {
            Log.w(TAG, "⚠️ TAMPERING! Device diff: ${diffSeconds}s, Server: $serverTime, Device: $deviceTime")
        } else {
            Log.d(TAG, "✅ Time OK! Device diff: ${diffSeconds}s, Server: $serverTime")
        }
    }

    private fun fetchServerTime(): OffsetDateTime? {
        try {
            val request = Request.Builder()
                .url(API_URL)
                .header("Accept", "application/json")
                .build()

            val response = httpClient.newCall(request).execute() // Use injected client

            if (response.isSuccessful) {
                val json = response.body?.string() ?: return null

                // ignoreUnknownKeys lets the response carry fields that ServerTimeResponse does
                // not declare.
                val jsonParser = Json { ignoreUnknownKeys = true }
                val serverResponse = jsonParser.decodeFromString<ServerTimeResponse>(json)

                // When success is false the method falls through to return null.
                if (serverResponse.success) {
                    return OffsetDateTime.parse(
                        serverResponse.data.iso8601,
                        java.time.format.DateTimeFormatter.ISO_OFFSET_DATE_TIME
                    )
                }
            } else {
                Log.e(TAG, "API Error: ${response.code}")
                // An unread body holds its connection until it is closed; string() above closes it.
                response.close()
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error fetching server time: ${e.message}", e)
        }
        return null
    }
}
