/*
 * Persists one flag (whether the PhonePe payment instructions are shown) in the
 * "payment_preferences" DataStore. The flag is exposed as a Flow that emits again after each
 * write. The enable and disable helpers both go through the same single edit call.
 */
package com.telrerel.betapp.data.datastore

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The delegate gives one shared DataStore for this file name per process, since two DataStores on
 * one file are not allowed.
 */
internal val Context.paymentPreferencesDataStore by preferencesDataStore(name = "payment_preferences")

class PaymentPreferencesDataStore(private val context: Context) {
    // Instructions are shown until the preference has been explicitly set
    val showPhonePeInstructions: Flow<Boolean> = context.paymentPreferencesDataStore.data
        .map { prefs ->
            prefs[PaymentPreferenceKeys.SHOW_PHONEPE_INSTRUCTIONS] ?: true
        }

    suspend fun setShowPhonePeInstructions(show: Boolean) {
        // edit is an atomic read-modify-write that suspends until the value is persisted. After
        // that, collectors of showPhonePeInstructions receive the new value.
        context.paymentPreferencesDataStore.edit { prefs ->
            prefs[PaymentPreferenceKeys.SHOW_PHONEPE_INSTRUCTIONS] = show
        }
    }

    suspend fun disablePhonePeInstructions() {
        setShowPhonePeInstructions(false)
    }

    suspend fun enablePhonePeInstructions() {
        setShowPhonePeInstructions(true)
    }
}
