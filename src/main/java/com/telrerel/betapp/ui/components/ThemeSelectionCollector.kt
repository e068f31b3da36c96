/*
 * Copies each ThemeMode a flow emits into a Compose MutableState, so composables that read that
 * state recompose when the theme changes.
 */
package com.telrerel.betapp.ui.components

import androidx.compose.runtime.MutableState
import com.telrerel.betapp.data.datastore.ThemeMode
import kotlinx.coroutines.flow.FlowCollector

class ThemeSelectionCollector(
    private val selectedTheme: MutableState<ThemeMode>
) : FlowCollector<ThemeMode> {
    override suspend fun emit(value: ThemeMode) {
        selectedTheme.value = value
    }
}
