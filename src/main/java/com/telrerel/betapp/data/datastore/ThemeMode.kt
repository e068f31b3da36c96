/*
 * Lists the theme choices; their names are what the theme DataStore saves and parses.
 */
package com.telrerel.betapp.data.datastore

enum class ThemeMode {
    SYSTEM_DEFAULT,
    LIGHT,
    DARK
}
