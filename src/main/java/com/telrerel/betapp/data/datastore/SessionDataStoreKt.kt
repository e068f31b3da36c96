@file:JvmName("SessionDataStoreKt")

package com.telrerel.betapp.data.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

private val Context.sessionDataStore by preferencesDataStore(name = "user_session")

internal fun Context.getDataStore(): DataStore<Preferences> = sessionDataStore
