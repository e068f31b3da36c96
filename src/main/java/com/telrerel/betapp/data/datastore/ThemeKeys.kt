/*
 * Holds the string preference key under which the theme mode's name is saved.
 */
package com.telrerel.betapp.data.datastore

import androidx.datastore.preferences.core.stringPreferencesKey

object ThemeKeys {
    val THEME_MODE = stringPreferencesKey("theme_mode")
}
