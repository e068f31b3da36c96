/*
 * Supplies the app's top bar and an overflow menu built from MenuItem values. AppTopBar shows a
 * back arrow only when showBack is true and places whatever optionsMenu draws into the actions
 * slot, where OverflowMenu can go. The menu keeps its open flag in local remembered state.
 */
package com.telrerel.betapp.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * One entry of an OverflowMenu.
 */
data class MenuItem(
    val title: String,
    val icon: ImageVector,
    val onClick: () -> Unit
)

/**
 * The Material3 TopAppBar is marked experimental, so the opt-in is needed. With showBack false,
 * the navigation slot is left empty.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppTopBar(
    title: String,
    showBack: Boolean,
    onBackClick: () -> Unit,
    optionsMenu: @Composable () -> Unit
) {
    TopAppBar(
        title = { Text(title) },
        navigationIcon = {
            if (showBack) {
                IconButton(onClick = onBackClick) {
                    Icon(Icons.Default.ArrowBack, contentDescription = "Back")
                }
            }
        },
        actions = { optionsMenu() }
    )
}

/**
 * A "more" button that opens a drop-down of the items; picking one closes the menu and runs it.
 */
@Composable
fun OverflowMenu(items: List<MenuItem>) {
    // Plain remember, so the menu is closed again after activity recreation or when the bar leaves
    // composition.
    var expanded by remember { mutableStateOf(false) }
    Box {
        IconButton(onClick = { expanded = true }) {
            Icon(Icons.Default.MoreVert, contentDescription = "More options")
        }
        // Tapping outside or pressing Back only closes the menu and runs no item.
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // expanded is cleared before item.onClick runs, so the menu is closed whatever the
            // action does next.
            items.forEach { item ->
                DropdownMenuItem(
                    text = { Text(item.title) },
                    leadingIcon = { Icon(item.icon, contentDescription = null) },
                    onClick = {
                        expanded = false
                        item.onClick()
                    }
                )
            }
        }
    }
}
