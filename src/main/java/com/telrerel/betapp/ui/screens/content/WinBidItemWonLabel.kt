/*
 * Draws a small bold label with the won text from the given strings, colored with the theme's
 * onPrimary color.
 */
package com.telrerel.betapp.ui.screens.content

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.telrerel.betapp.ui.theme.AppStrings

/**
 * The ColumnScope receiver means it can be called only from inside a Column's content lambda.
 */
@Composable
internal fun ColumnScope.WinBidItemWonLabel(strings: AppStrings) {
    // Padding is 8dp on each side and 4dp above and below, so the label is 16dp wider and 8dp
    // taller than its text.
    Text(
        text = strings.won,
        modifier = Modifier
            .padding(horizontal = 8.dp, vertical = 4.dp),
        color = MaterialTheme.colorScheme.onPrimary,
        fontSize = 10.sp,
        fontWeight = FontWeight.Bold,
    )
}
