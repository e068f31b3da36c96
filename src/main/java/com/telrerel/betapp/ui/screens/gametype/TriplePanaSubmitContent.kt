/*
 * Shows a small spinner in place of the bold Submit label while isLoading holds true, switching
 * between them as the flag changes.
 */
package com.telrerel.betapp.ui.screens.gametype

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
internal fun RowScope.TriplePanaSubmitContent(
    isLoading: MutableState<Boolean>
) {
    // Reading isLoading.value here makes Compose recompose this content whenever the shared state
    // is flipped.
    if (isLoading.value) {
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = MaterialTheme.colorScheme.onPrimary,
            strokeWidth = 2.dp
        )
    } else {
        // Uses the same onPrimary colour as the spinner, so only the content changes between
        // states.
        Text(
            "Submit",
            color = MaterialTheme.colorScheme.onPrimary,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.labelMedium
        )
    }
}
