/*
 * Persists the chosen app language as its enum name in a preferences DataStore and exposes it as a
 * flow.
 */
package com.telrerel.betapp.data.datastore

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

private val Context.languageDataStore by preferencesDataStore(name = "language_preferences")

private val LANGUAGE = stringPreferencesKey("language")

/**
 * The app language chosen in the drawer; a missing key reads as ENGLISH.
 */
class LanguageDataStore(private val context: Context) {

    // valueOf throws IllegalArgumentException for a stored name that matches no constant, which
    // fails the flow for its collectors.
    val language: Flow<Language> =
        context.languageDataStore.data.map { Language.valueOf(it[LANGUAGE] ?: Language.ENGLISH.name) }

    suspend fun setLanguage(language: Language) {
        context.languageDataStore.edit { it[LANGUAGE] = language.name }
    }
}
