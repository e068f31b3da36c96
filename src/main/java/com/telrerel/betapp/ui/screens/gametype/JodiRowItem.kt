/*
 * Renders one row of a lazy list of jodi entry cards by looking up a pre-chunked group of jodi
 * values by index and drawing one equally weighted card per value. The shared points map state is
 * read to tint each card and is also handed to each card's content.
 */
package com.telrerel.betapp.ui.screens.gametype

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class JodiRowItem(
    private val chunkedJodis: List<List<String>>,
    private val jodiPointsMap: MutableState<Map<String, String>>
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // The index must be within chunkedJodis, or the list access throws.
        val row = chunkedJodis[index]
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Text that does not parse as an integer becomes 0 and so counts as valid; for example
            // "3" is invalid, while "abc" is valid.
            row.forEach { jodiValue ->
                val selected = jodiPointsMap.value[jodiValue]?.toIntOrNull() ?: 0
                // Empty or at least 5 points counts as valid
                val isValid = selected == 0 || selected >= 5
                // The pink tint needs both an entry and a failed check, so untouched cards keep
                // the theme color.
                val hasValue = !jodiPointsMap.value[jodiValue].isNullOrEmpty()
                Card(
                    modifier = Modifier.weight(1f),
                    colors = CardDefaults.cardColors(
                        containerColor = if (hasValue && !isValid) Color(0xFFFFEBEE) else MaterialTheme.colorScheme.onSecondary
                    ),
                    elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
                ) {
                    with(SinglePanaSpecialModeCardContent(hasValue, isValid, jodiValue, jodiPointsMap)) { Content() }
                }
            }
            // Keeps a lone card at half width
            if (row.size == 1) Spacer(modifier = Modifier.weight(1f))
        }
    }
}
