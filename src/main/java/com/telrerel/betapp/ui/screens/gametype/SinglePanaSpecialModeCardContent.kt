/*
 * Renders one pana's entry row: the pana label, a digits-only points field bound to a shared map
 * keyed by pana, and a red warning below when points are present but invalid. Content reads the
 * fixed constructor values to choose its styling. The only state it changes is panaPointsMap,
 * which gets a new map on each accepted edit. Whether the points are valid is decided by the
 * caller through the two flags and is not recomputed here from the typed text.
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
 * Error styling depends on both flags together. It appears only when hasPoints is true and
 * isValidPoints is false, so passing hasPoints as false hides every error cue whatever
 * isValidPoints says.
 */
internal class SinglePanaSpecialModeCardContent(
    private val hasPoints: Boolean,
    private val isValidPoints: Boolean,
    private val pana: String,
    private val panaPointsMap: MutableState<Map<String, String>>,
) {
    @Composable
    fun ColumnScope.Content() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = pana,
                    modifier = Modifier.width(50.dp),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium,
                )
                // This test is repeated for the text colour and for the message below, so the
                // border, text and warning all switch together.
                val borderColor = if (hasPoints && !isValidPoints) {
                    Color.Red
                } else {
                    MaterialTheme.colorScheme.outlineVariant
                }
                // Placed after fillMaxWidth, weight(1f) lets the box take whatever row width is
                // left after the 50.dp label and the 8.dp spacing.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .height(34.dp)
                        .border(1.dp, borderColor, RoundedCornerShape(6.dp)),
                    contentAlignment = Alignment.Center,
                ) {
                    // A pana with no entry shows an empty field, because orEmpty turns the null
                    // lookup into an empty string.
                    val value = panaPointsMap.value[pana].orEmpty()
                    BasicTextField(
                        value = value,
                        onValueChange = { nextValue ->
                            // Only digits are accepted; an empty value removes the entry.
                            if (nextValue.all(Char::isDigit)) {
                                // The edit is made on a copy, which is then assigned as the
                                // state's new value, so the map currently held is never changed in
                                // place.
                                val mutable = panaPointsMap.value.toMutableMap()
                                // The empty string passes the digit check, so clearing the field
                                // lands here. For example, typing "12" stores pana to "12", and
                                // deleting both digits removes the key. Input such as "1a" is
                                // rejected earlier and the field keeps its previous value.
                                if (nextValue.isEmpty()) mutable.remove(pana) else mutable[pana] = nextValue
                                panaPointsMap.value = mutable
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(34.dp)
                            .padding(2.dp),
                        textStyle = LocalTextStyle.current.copy(
                            color = if (hasPoints && !isValidPoints) {
                                Color.Red
                            } else {
                                MaterialTheme.colorScheme.onSurface
                            },
                            fontSize = 14.sp,
                            textAlign = TextAlign.Center,
                        ),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        decorationBox = { innerTextField -> innerTextField() },
                    )
                }
            }
            // The message mentions a minimum of 5, but the check behind it is the caller's
            // isValidPoints, not a comparison made in this code.
            if (hasPoints && !isValidPoints) {
                Text(
                    text = "Enter minimum 5 points",
                    modifier = Modifier.fillMaxWidth(),
                    color = Color.Red,
                    textAlign = TextAlign.End,
                    style = MaterialTheme.typography.labelSmall,
                    fontSize = 10.sp,
                )
            }
        }
    }
}
