@file:JvmName("ThemeDataStoreKt")

package com.telrerel.betapp.data.datastore

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

internal val Context.themeDataStore by preferencesDataStore(name = "theme_preferences")
