/*
 * Holds a theme-tinted close icon as a composable lambda for the profile drawer, built the same
 * way as the bottom sheet's close icon.
 */
package com.telrerel.betapp.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Shared composable lambdas used by ProfileNavigationDrawer.
object ProfileNavigationDrawerIcons {
    /**
     * Unsized and not clickable by itself. The tint is resolved from the theme at the point where
     * the lambda is invoked.
     */
    val closeIcon: @Composable () -> Unit =
        {
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = "Close",
                tint = MaterialTheme.colorScheme.onSurface,
                modifier = Modifier
            )
        }
}
