@file:JvmName("PaymentPreferencesDataStoreKt")

package com.telrerel.betapp.data.datastore

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

/**
 * Changing this file name starts from an empty store, dropping saved preferences.
 */
internal val Context.paymentPreferencesDataStore by preferencesDataStore(name = "payment_preferences")
