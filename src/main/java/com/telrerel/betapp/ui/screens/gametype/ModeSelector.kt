/*
 * Draws one tab per GameMode entry and passes the tapped mode to onModeSelected, while the caller
 * keeps the selected mode.
 */
package com.telrerel.betapp.ui.screens.gametype

import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.telrerel.betapp.ui.viewmodel.GameMode

/**
 * EASY/SPECIAL tabs.
 */
@Composable
fun ModeSelector(
    selectedMode: GameMode,
    onModeSelected: (GameMode) -> Unit
) {
    // The ordinal works as the tab index because the tabs are emitted in entries order.
    TabRow(selectedTabIndex = selectedMode.ordinal) {
        GameMode.entries.forEach { mode ->
            Tab(
                selected = selectedMode == mode,
                onClick = { onModeSelected(mode) },
                text = { Text(mode.name) }
            )
        }
    }
}
