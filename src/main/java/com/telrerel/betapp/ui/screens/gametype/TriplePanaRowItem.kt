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
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// Two numbers per row; a row holding a single number is padded with a spacer.
@Composable
internal fun LazyItemScope.TriplePanaRowItem(
    index: Int,
    triplePanaNumbers: List<String>,
    minPoints: Int,
    maxPoints: Int,
    triplePointsMap: MutableState<Map<String, String>>
) {
    // Index must be below the row count, ceil(size / 2); five numbers give three rows, the last
    // holding one. The whole list is re-chunked for every row.
    val rowNumbers = triplePanaNumbers.chunked(2)[index]
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        for (num in rowNumbers) {
            // A missing entry reads as 0, which the check below always treats as valid; digits too
            // large for Int read as Int.MAX_VALUE, which is past any maximum.
            val pointsValue = triplePointsMap.value[num]?.let { it.toIntOrNull() ?: Int.MAX_VALUE } ?: 0
            // An empty or zero entry counts as valid; otherwise it must lie within the limits.
            val isValid = !(pointsValue != 0 && (minPoints > pointsValue || pointsValue > maxPoints))
            val hasPoints = triplePointsMap.value[num]?.isNotEmpty() == true
            Card(
                modifier = Modifier.weight(1f),
                colors = CardDefaults.cardColors(
                    containerColor = if (hasPoints && !isValid) Color(0xFFFFEBEE) else MaterialTheme.colorScheme.onSecondary
                ),
                elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
            ) {
                TriplePanaColumnContent(
                    hasPoints = hasPoints,
                    isValidPoints = isValid,
                    minPoints = minPoints,
                    maxPoints = maxPoints,
                    pana = num,
                    triplePointsMap = triplePointsMap
                )
            }
        }
        // The spacer takes the second weight, so a lone card keeps half the width instead of
        // filling the row.
        if (rowNumbers.size == 1) {
            Spacer(Modifier.weight(1f))
        }
    }
}
