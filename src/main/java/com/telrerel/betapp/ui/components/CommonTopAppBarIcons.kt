/*
 * Holds the notification bell as one composable lambda in an object, so every read returns the
 * same instance for a top app bar to place wherever it takes icon content.
 */
package com.telrerel.betapp.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Shared composable lambdas used by CommonTopAppBar.
object CommonTopAppBarIcons {
    /**
     * The size is fixed at 24.dp, and the tint reads the theme that is active where the lambda is
     * invoked, not where it is defined.
     */
    val notificationsIcon: @Composable () -> Unit =
        {
            Icon(
                imageVector = Icons.Default.Notifications,
                contentDescription = "Notifications",
                modifier = Modifier
                    .size(24.dp),
                tint = MaterialTheme.colorScheme.onSurface
            )
        }
}
