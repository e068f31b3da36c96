/*
 * Renders one entry row for a triple pana: the pana label sits beside a numeric points field, and
 * a red range message appears below it when the caller marks the points invalid. The field reads
 * and writes this pana's entry in a map held in shared MutableState, so every row built from the
 * same state edits one map. Writing a new map into the state is what lets the new text show.
 * Validity is decided by the caller and only displayed here through hasPoints and isValidPoints,
 * which also turn the border and text red.
 */
package com.telrerel.betapp.ui.screens.gametype

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The caller must invoke this from a ColumnScope, as the receiver requires; minPoints and
 * maxPoints feed only the message text and are never compared with the input here.
 */
@Composable
internal fun ColumnScope.TriplePanaColumnContent(
    pana: String,
    triplePointsMap: MutableState<Map<String, String>>,
    hasPoints: Boolean,
    isValidPoints: Boolean,
    minPoints: Int,
    maxPoints: Int,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // TRIPLE PAN NUMBER - FIXED WIDTH
            Text(
                text = pana,
                modifier = Modifier.width(50.dp),
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )

            // TRIPLE PAN POINTS INPUT - FLEXIBLE
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .height(34.dp)
                    .border(
                        1.dp,
                        if (hasPoints && !isValidPoints) Color.Red
                        else MaterialTheme.colorScheme.outlineVariant,
                        RoundedCornerShape(6.dp)
                    ),
                contentAlignment = Alignment.Center
            ) {
                // A pana with no key in the map shows as an empty field, the same state the clear
                // branch below produces.
                val pointsValue = triplePointsMap.value[pana] ?: ""

                // onValueChange keeps only empty text or text made entirely of digits; typing
                // "12a" after "12" is dropped, so the field stays at "12".
                BasicTextField(
                    value = pointsValue,
                    onValueChange = { newValue ->
                        if (newValue.isEmpty() || newValue.all { char -> char.isDigit() }) {
                            // Edits happen on a copy, and the copy is then assigned back, so the
                            // state receives a new map instance rather than an in-place change.
                            val updatedMap = triplePointsMap.value.toMutableMap()
                            // Clearing the field removes the key instead of storing "", so an
                            // absent key and an empty field always mean the same thing.
                            if (newValue.isEmpty()) {
                                updatedMap.remove(pana)
                            } else {
                                updatedMap[pana] = newValue
                            }
                            // The new map becomes the state value here, and that drives
                            // recomposition and the display of the new text.
                            triplePointsMap.value = updatedMap
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(34.dp)
                        .padding(2.dp),
                    textStyle = LocalTextStyle.current.copy(
                        color = if (hasPoints && !isValidPoints) Color.Red
                        else MaterialTheme.colorScheme.onSurface,
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center
                    ),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    decorationBox = { innerTextField -> innerTextField() }
                )
            }
        }

        // The message needs both flags, so a row with no points entered is never flagged, however
        // the range is set.
        if (hasPoints && !isValidPoints) {
            Text(
                text = "Enter points between $minPoints - $maxPoints",
                modifier = Modifier.fillMaxWidth(),
                color = Color.Red,
                fontSize = 10.sp,
                textAlign = TextAlign.End,
                style = MaterialTheme.typography.labelSmall
            )
        }
    }
}
