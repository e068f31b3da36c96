/*
 * Draws the label of a pay button laid out in a row. While isLoading is true, a small spinner in
 * the theme's onPrimary colour comes before the label, followed by a gap. The label is the
 * localized pay text with the rupee amount.
 */
package com.telrerel.betapp.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.telrerel.betapp.ui.theme.AppStrings

@Composable
internal fun RowScope.PaymentPayButtonContent(
    strings: AppStrings,
    isLoading: MutableState<Boolean>,
    amount: MutableState<String>
) {
    if (isLoading.value) {
        CircularProgressIndicator(
            modifier = Modifier
                .width(20.dp)
                .height(20.dp),
            color = MaterialTheme.colorScheme.onPrimary,
            strokeWidth = 2.dp
        )
        // The 8.dp spacer is drawn only together with the spinner, so the idle label has no
        // leading gap.
        Spacer(modifier = Modifier.width(8.dp))
    }
    // An empty amount is shown as 0, so a cleared field reads "₹0" rather than a bare currency
    // sign, and "250" reads "₹250" after the pay text.
    Text(
        text = "${strings.pay} ₹${amount.value.ifEmpty { "0" }}",
    )
}
