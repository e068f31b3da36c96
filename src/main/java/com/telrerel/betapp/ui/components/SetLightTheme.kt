/*
 * Suspending action that saves ThemeMode.LIGHT through the theme data store, and does nothing when
 * the store is null.
 */
package com.telrerel.betapp.ui.components

import com.telrerel.betapp.data.datastore.ThemeDataStore
import com.telrerel.betapp.data.datastore.ThemeMode

class SetLightTheme(
    private val themeDataStore: ThemeDataStore?
) {
    suspend operator fun invoke() {
        themeDataStore?.setThemeMode(ThemeMode.LIGHT)
    }
}
