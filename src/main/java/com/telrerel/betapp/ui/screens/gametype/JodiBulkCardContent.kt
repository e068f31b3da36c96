/*
 * Renders one row of a bulk jodi card: the jodi label beside a digits-only points field, plus a
 * red range hint when points are present but invalid. The typed text lives in a map keyed by jodi
 * inside a caller-owned MutableState, and each accepted edit also sends the integer value to the
 * view model. Validity is not computed here; hasPoints and isValidPoints come from the caller and
 * only switch the border, text and hint to red.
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

import com.telrerel.betapp.ui.viewmodel.SingleDigitViewModel

/**
 * Declared on ColumnScope, so it can only be called from inside a Column-like parent.
 */
@Composable
fun ColumnScope.JodiBulkCardContent(
    jodi: String,
    hasPoints: Boolean,
    isValidPoints: Boolean,
    jodiPointsMap: MutableState<Map<String, String>>,
    viewModel: SingleDigitViewModel
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // [LEFT] Original Jodi
            Text(
                text = jodi,
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium,
                modifier = Modifier.width(40.dp)
            )

            // [CENTRE] Single Full-Width Points Box
            val leftBorderColor = if (hasPoints && !isValidPoints) Color.Red else MaterialTheme.colorScheme.outlineVariant

            // The border turns red only when points exist but the caller judged them invalid, so
            // an empty field keeps the neutral outline.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(34.dp)
                    .border(1.dp, leftBorderColor, RoundedCornerShape(6.dp)),
                contentAlignment = Alignment.Center
            ) {
                // A jodi with no entry in the map shows an empty field rather than a zero.
                val rawPoints = jodiPointsMap.value[jodi] ?: ""
                val ptColor = if (hasPoints && !isValidPoints) Color.Red else MaterialTheme.colorScheme.onSurface

                BasicTextField(
                    value = rawPoints,
                    onValueChange = { newValue ->
                        // Only digits are accepted; an empty value clears the entry
                        if (newValue.all { it.isDigit() }) {
                            // Copying the map and assigning a new instance changes the state's
                            // value, so readers of jodiPointsMap recompose; mutating the existing
                            // map in place would not change the value the state holds.
                            val newMap = jodiPointsMap.value.toMutableMap()
                            // Clearing the field removes the key instead of storing an empty
                            // string, so cleared jodis drop out of the map.
                            if (newValue.isEmpty()) newMap.remove(jodi) else newMap[jodi] = newValue
                            jodiPointsMap.value = newMap

                            // Empty text becomes 0, and so does a digit string too long for Int,
                            // e.g. "99999999999", even though the map keeps that text.
                            viewModel.updateSpecialModeDigit(jodi, newValue.toIntOrNull() ?: 0)
                        }
                    },
                    modifier = Modifier.fillMaxWidth().height(34.dp).padding(2.dp),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    textStyle = LocalTextStyle.current.copy(color = ptColor, fontSize = 14.sp, textAlign = TextAlign.Center),
                    decorationBox = { inner ->
                        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                            // The inner text field is drawn inside a centred Box, which keeps the
                            // input centred in the 34dp-high box.
                            inner()
                        }
                    }
                )
            }
        }

        // ── Validation Feedback ───────
        if (hasPoints && !isValidPoints) {
            // This hint appears under the same condition that turns the border and text red.
            Text(
                text = "10 - 10,000",
                color = Color.Red,
                fontSize = 10.sp,
                textAlign = TextAlign.End,
                style = MaterialTheme.typography.labelSmall,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}
