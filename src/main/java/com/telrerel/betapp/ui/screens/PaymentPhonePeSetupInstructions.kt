/*
 * Shows a bold heading from AppStrings and three numbered payment steps in a smaller, muted
 * colour. The column is indented 48dp at the start with 4dp between lines.
 */
package com.telrerel.betapp.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telrerel.betapp.ui.theme.AppStrings
import com.telrerel.betapp.ui.theme.LocalLanguage

/**
 * Short setup steps shown under the PhonePe option of the payment dialog.
 */
@Composable
fun PhonePeSetupInstructions() {
    val strings = AppStrings(LocalLanguage.current)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 48.dp, bottom = 8.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Text(strings.paymentInstructions, fontSize = 13.sp, fontWeight = FontWeight.Bold)
        // The step texts are literal strings, so unlike the heading they do not change with
        // LocalLanguage.
        Text("1. PhonePe opens with the amount filled in.", fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
        Text("2. Complete the payment with your UPI PIN.", fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
        Text("3. Come back and submit the UTR number on the deposit form.", fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}
