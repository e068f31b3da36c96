/*
 * Renders a digit label as bold, padded text in the theme's primary colour. It is an extension on
 * ColumnScope, so it can only be called from inside a Column's content.
 */
package com.telrerel.betapp.ui.screens.gametype

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun ColumnScope.SpecialModePanaDigit(
    digitStr: String
)
{
    // The string is shown exactly as passed in, with no parsing or formatting.
    Text(
        text = digitStr,
        modifier = Modifier.padding(12.dp),
        color = MaterialTheme.colorScheme.primary,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.titleMedium
    )
}
