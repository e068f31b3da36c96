/*
 * Renders one input row for a single pana: its label beside a number field whose text is read from
 * and written to a map keyed by the pana. The map sits in a MutableState owned by the caller, so
 * each edit replaces the whole map and anything reading that state recomposes. Validity is not
 * worked out here: the caller passes hasPoints and isValidPoints. When both show points present
 * but invalid, the border, the text and a small range hint turn red.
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The two flags are fixed when the instance is built, so error styling changes only when a new
 * instance is made with new flags.
 */
class PanaColumnContent(
    private val hasPoints: Boolean,
    private val isValidPoints: Boolean,
    private val pana: String,
    private val panaPointsMap: MutableState<Map<String, String>>
) {
    /**
     * The getter builds a new lambda on each read, and the lambda must run inside a ColumnScope.
     */
    val content: @Composable ColumnScope.() -> Unit
        get() = { Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = pana,
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold,
                    color = MaterialTheme.colorScheme.onSurface,
                    modifier = Modifier.width(50.dp)
                )

                // weight(1f) gives the box the row width left after the 50dp label and the 8dp
                // spacing.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .height(34.dp)
                        .border(
                            1.dp,
                            if (hasPoints && !isValidPoints) Color.Red else MaterialTheme.colorScheme.outlineVariant,
                            RoundedCornerShape(6.dp)
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // A pana with no map entry shows an empty field, because the value falls back
                    // to an empty string.
                    BasicTextField(
                        value = panaPointsMap.value[pana] ?: "",
                        onValueChange = remember(pana) {
                            { it: String ->
                                // Only digits are accepted; clearing the field removes the entry
                                val digitsOnly: Boolean =
                                    it.isEmpty() || it.all(Char::isDigit)
                                // Rejected input such as "1a" leaves the map untouched, so the
                                // field keeps showing the previous value read from the map.
                                if (digitsOnly) {
                                    // The stored Map is read-only, so a mutable copy is edited and
                                    // then assigned back as a new instance, which is what notifies
                                    // readers of the state.
                                    val updated =
                                        panaPointsMap.value
                                            .toMutableMap()
                                    // Typing "25" stores "25" under this pana, and deleting back
                                    // to "" removes the key, so the map holds only entries that
                                    // have text; leading zeros such as "007" are kept as typed.
                                    if (it.isEmpty()) updated.remove(pana) else updated[pana] =
                                        it
                                    panaPointsMap.value = updated
                                }

                            }
                        },
                        textStyle = LocalTextStyle.current.copy(
                            color = if (hasPoints && !isValidPoints) Color.Red else MaterialTheme.colorScheme.onSurface,
                            fontSize = 14.sp,
                            textAlign = TextAlign.Center
                        ),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(34.dp)
                            .padding(2.dp),
                        decorationBox = { innerTextField -> innerTextField() }
                    )
                }
            }

            // This uses the same condition as the red border, so when hasPoints is false no error
            // styling appears whatever isValidPoints says.
            if (hasPoints && !isValidPoints) {
                Text(
                    text = "10 - 10,000",
                    color = Color.Red,
                    fontSize = 10.sp,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.End,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        } }
}
