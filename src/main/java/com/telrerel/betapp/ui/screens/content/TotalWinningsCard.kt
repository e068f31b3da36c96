/*
 * Shows a total winnings figure as a two-line card. The label joins the total and winnings strings
 * with a space.
 */
package com.telrerel.betapp.ui.screens.content

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.telrerel.betapp.ui.theme.AppStrings

@Composable
internal fun TotalWinningsCard(
    totalWinnings: String,
    strings: AppStrings
) {
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(12.dp)) {
            Text("${strings.total} ${strings.winnings}", fontSize = 14.sp)
            // The amount arrives as text and is printed after the rupee sign exactly as given, so
            // any number formatting is up to the caller.
            Text("₹$totalWinnings", fontSize = 20.sp, fontWeight = FontWeight.Bold)
        }
    }
}
