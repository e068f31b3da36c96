/*
 * Two small building blocks. One is a filled button that shows a single text label and passes on
 * its click, modifier and enabled flag. The other is a rounded warning strip in the
 * error-container colours.
 */
package com.telrerel.betapp.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Full-emphasis button with a single text label.
 */
@Composable
fun PrimaryButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    // When enabled is false the Button ignores clicks and draws its disabled colours.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled
    ) {
        Text(text = text)
    }
}

/**
 * Error-coloured strip with a warning icon and the message.
 */
@Composable
fun WarningBanner(
    message: String,
    modifier: Modifier = Modifier
) {
    // The icon and the text below inherit contentColor, because neither sets its own colour.
    Surface(
        modifier = modifier,
        color = MaterialTheme.colorScheme.errorContainer,
        contentColor = MaterialTheme.colorScheme.onErrorContainer,
        shape = RoundedCornerShape(8.dp)
    ) {
        Row(
            modifier = Modifier.padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // contentDescription is null, so accessibility services read only the message.
            Icon(
                imageVector = Icons.Default.Warning,
                contentDescription = null
            )
            Text(text = message)
        }
    }
}
