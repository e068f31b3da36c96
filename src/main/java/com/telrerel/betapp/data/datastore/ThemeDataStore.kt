/*
 * Stores the theme choice as the enum's name string in a Preferences DataStore. It exposes that
 * choice both as a live flow and as a one-shot read, and each falls back to LIGHT when nothing is
 * saved.
 */
package com.telrerel.betapp.data.datastore

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * The top-level delegate keeps a single DataStore for this file name per process.
 */
internal val Context.themeDataStore by preferencesDataStore(name = "theme_preferences")

class ThemeDataStore(private val context: Context) {

    // Emits again whenever the stored preferences change; a missing key maps to LIGHT.
    val themeMode: Flow<ThemeMode> =
        context.themeDataStore.data.map { ThemeMode.valueOf(it[ThemeKeys.THEME_MODE] ?: ThemeMode.LIGHT.name) }

    suspend fun setThemeMode(mode: ThemeMode) {
        // Saves the enum name, which both readers parse back with valueOf.
        context.themeDataStore.edit { it[ThemeKeys.THEME_MODE] = mode.name }
    }

    // Reads the stored mode once, falling back to LIGHT on any error.
    suspend fun getThemeMode(): ThemeMode = try {
    // first() takes only the current snapshot instead of staying subscribed.
    context.themeDataStore.data
        .map { preferences ->
            preferences[ThemeKeys.THEME_MODE]?.let { ThemeMode.valueOf(it) } ?: ThemeMode.LIGHT
        }
        .first()
} catch (e: Exception) {
    ThemeMode.LIGHT
}
}
