/*
 * Opens or closes a Compose drawer, moving it to the state fixed by the flag given at
 * construction: true opens it and false closes it.
 */
package com.telrerel.betapp.ui.components

import androidx.compose.material3.DrawerState

class DrawerToggleAction(
    private val isOpen: Boolean,
    private val drawerState: DrawerState
) {
    suspend operator fun invoke() {
        if (isOpen) drawerState.open() else drawerState.close()
    }
}
