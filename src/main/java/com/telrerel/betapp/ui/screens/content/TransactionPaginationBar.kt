/*
 * Draws the text-button pager that the deposit and withdrawal wrappers both call. Localized
 * Previous and Next labels sit on either side of a page counter.
 */
package com.telrerel.betapp.ui.screens.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.telrerel.betapp.ui.theme.AppStrings

/**
 * Previous and next buttons around "Page X of Y"; each button is disabled at its end of the range.
 */
@Composable
internal fun TransactionPaginationBar(
    currentPage: Int,
    totalPages: Int,
    onPreviousClick: () -> Unit,
    onNextClick: () -> Unit,
    strings: AppStrings
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Page 2 of 2 enables only previous, and page 1 of 1 disables both buttons.
        TextButton(onClick = onPreviousClick, enabled = currentPage > 1) { Text(strings.previous) }
        // Only the button labels are localized; this counter text is built in English.
        Text("Page $currentPage of $totalPages", fontSize = 14.sp)
        TextButton(onClick = onNextClick, enabled = currentPage < totalPages) { Text(strings.next) }
    }
}
