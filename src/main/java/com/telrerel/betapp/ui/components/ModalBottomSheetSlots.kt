/*
 * Bundles three pieces of bottom-sheet content as lambdas held once in an object: a thin rounded
 * bar for dragging, a close icon, and an empty ColumnScope body. The drag bar is a 32 by 4 dp box
 * with 8 dp of top padding, filled with gray at 30% opacity, so it does not follow the theme. The
 * close icon reads MaterialTheme only when it is invoked inside composition.
 */
package com.telrerel.betapp.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// Shared composable lambdas used by ModalBottomSheet.
object ModalBottomSheetSlots {
    // Drag handle at the top of the sheet
    val dragHandle: @Composable () -> Unit =
        {
            Box(
                modifier = Modifier
                    .padding(
                        top = 8.dp
                    )
                    .width(32.dp)
                    .height(4.dp)
                    .background(
                        color = Color.Gray.copy(
                            alpha = 0.3f
                        ),
                        shape = RoundedCornerShape(
                            2.dp
                        )
                    )
            )
        }

    /**
     * The plain Modifier adds nothing, so the size falls back to Icon's default. Any click
     * handling must come from the wrapper that hosts this lambda.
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

    // Empty sheet content
    val emptyContent: @Composable ColumnScope.() -> Unit =
        {
        }
}
