/*
 * Shows the current local date as a primary-coloured title line, formatted as day, month and
 * four-digit year. SingleDigitScreen places it above the bet type selector only in Special mode.
 */
package com.telrerel.betapp.ui.screens.gametype

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Today's date, shown above the special-mode content.
 */
@Composable
fun SpecialModeDateHeader() {
    // remember reads the clock once when the header enters composition, so the text stays the same
    // across recompositions, even past midnight.
    val today = remember { LocalDate.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy")) }
    Text(
        text = today,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        color = MaterialTheme.colorScheme.primary,
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.titleSmall
    )
}
