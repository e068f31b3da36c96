/*
 * Provides two reusable icon composables, back and forward arrows, each with a fixed English
 * content description for screen readers.
 */
package com.telrerel.betapp.ui.screens.content

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object PaginationBarIcons {
    /**
     * AutoMirrored icons flip horizontally in right-to-left layouts, so this arrow keeps pointing
     * toward the start edge.
     */
    val previousIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "Previous"
        )
    }

    /**
     * Built the same way as previousIcon; both description strings are hard-coded rather than read
     * from string resources.
     */
    val nextIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowForward,
            contentDescription = "Next"
        )
    }
}
