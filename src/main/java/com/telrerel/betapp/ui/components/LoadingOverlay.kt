/*
 * Three composables that draw a full-screen loading layer, but only while `visible` is true. They
 * differ in spinner size, which colors can be overridden, and whether a label is shown. Each one
 * fills its parent, tints the background and centers its content, so a caller should place it last
 * inside a Box to draw it over the screen. When `visible` is false, nothing is emitted.
 */
package com.telrerel.betapp.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Both colors and the text style can be overridden. The theme colors are default parameter values
 * read at call time, so they follow whichever MaterialTheme is in scope.
 */
@Composable
fun LoadingOverlay(
    visible: Boolean,
    text: String = "Loading...",
    backgroundColor: Color = Color.Black,
    backgroundAlpha: Float = 0.7f,
    indicatorColor: Color = MaterialTheme.colorScheme.primary,
    textColor: Color = MaterialTheme.colorScheme.onSurface,
    textStyle: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium
    )
) {
    // A hidden overlay is removed from composition rather than drawn fully transparent.
    if (visible) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    backgroundColor.copy(alpha = backgroundAlpha)
                ),
            contentAlignment = Alignment.Center
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Circular progress indicator
                CircularProgressIndicator(
                    modifier = Modifier.size(48.dp),
                    color = indicatorColor,
                    strokeWidth = 4.dp
                )

                // Leaves a 16dp gap between the 48dp spinner and the label.
                Spacer(modifier = Modifier.height(16.dp))

                // Loading text
                Text(
                    text = text,
                    color = textColor,
                    style = textStyle
                )
            }
        }
    }
}

/**
 * By default the background is transparent with alpha 0, so the content underneath stays fully
 * visible. Passing only backgroundColor still draws nothing, because the 0.0f alpha overrides it.
 */
@Composable
fun CompactLoadingOverlay(
    visible: Boolean,
    text: String = "Loading...",
    backgroundColor: Color = Color.Transparent,
    backgroundAlpha: Float = 0.0f
) {
    if (visible) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    backgroundColor.copy(alpha = backgroundAlpha)
                ),
            contentAlignment = Alignment.Center
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(40.dp),
                    color = MaterialTheme.colorScheme.primary,
                    strokeWidth = 3.dp
                )

                Spacer(modifier = Modifier.height(12.dp))

                // The label always uses the theme's secondary color at 14sp; callers cannot change
                // either.
                Text(
                    text = text,
                    color = MaterialTheme.colorScheme.secondary,
                    fontSize = 14.sp
                )
            }
        }
    }
}

/**
 * Shows the spinner alone, with no label.
 */
@Composable
fun MinimalLoadingOverlay(
    visible: Boolean,
    backgroundColor: Color = Color.Black,
    backgroundAlpha: Float = 0.7f
) {
    if (visible) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    backgroundColor.copy(alpha = backgroundAlpha)
                ),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(48.dp),
                color = MaterialTheme.colorScheme.primary,
                strokeWidth = 4.dp
            )
        }
    }
}

// Preview function
@Preview(showBackground = true)
@Composable
fun PreviewLoadingOverlays() {
    // With the compact defaults, the preview shows only the spinner and label on the preview's own
    // background.
    CompactLoadingOverlay(visible = true)
}
