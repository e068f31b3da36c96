/*
 * Draws one row of jodi cards in a lazy list, taking the row's jodis by index from a pre-chunked
 * list. Each card reads its entered points from the shared map state, turns light red when a
 * non-empty amount fails the range rule, and passes the jodi, map and view model to
 * JodiBulkCardContent.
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
import com.telrerel.betapp.ui.viewmodel.SingleDigitViewModel

@Composable
fun LazyItemScope.SpecialModeJodiBulkItem(
    index: Int,
    chunkedJodis: List<List<String>>,
    jodiPointsMap: MutableState<Map<String, String>>,
    viewModel: SingleDigitViewModel
){
    // index must lie within chunkedJodis, or the lookup throws.
    val rowJodis = chunkedJodis[index]
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        for (jodi in rowJodis) {
            // Missing or non-numeric text becomes 0, e.g. "abc" gives 0.
            val amount = jodiPointsMap.value[jodi]?.toIntOrNull() ?: 0
            // An empty entry (0) or an amount within 10..10000 counts as valid
            val isValidAmount = amount == 0 || amount in 10..10000
            // Checks the raw text, so a missing key and an empty string both mean no entry.
            val hasPoints = !jodiPointsMap.value[jodi].isNullOrEmpty()

            Card(
                modifier = Modifier.weight(1f),
                elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
                colors = CardDefaults.cardColors(
                    containerColor = if (hasPoints && !isValidAmount) {
                        // Reached for text such as "5": it parses to 5, which is outside
                        // 10..10000.
                        Color(0xFFFFEBEE)
                    } else {
                        MaterialTheme.colorScheme.onSecondary
                    }
                )
            ) {
                JodiBulkCardContent(
                    hasPoints = hasPoints,
                    isValidPoints = isValidAmount,
                    jodi = jodi,
                    viewModel = viewModel,
                    jodiPointsMap = jodiPointsMap
                )
            }
        }
        // A lone card gets an equally weighted spacer, so it does not stretch across the whole
        // row.
        if (rowJodis.size == 1) { Spacer(modifier = Modifier.weight(1f)) }
    }
}
