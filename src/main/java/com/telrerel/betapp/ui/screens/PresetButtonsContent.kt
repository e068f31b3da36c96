/*
 * Emits one 100dp-wide button per preset into the enclosing FlowRow. Tapping a button writes that
 * preset's digits into the shared amount state, which the caller owns and reads.
 */
package com.telrerel.betapp.ui.screens

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalLayoutApi::class)
internal class PresetButtonsContent(
    private val presets: List<Int>,
    private val amount: MutableState<String>
) {
    @Composable
    context(flowRowScope: FlowRowScope)
    operator fun invoke() = with(flowRowScope) {
        // An empty presets list emits no buttons.
        presets.forEach { preset ->
            Button(
                onClick = { amount.value = preset.toString() },
                modifier = Modifier.width(100.dp)
            ) {
                PresetAmountLabel(preset = preset)()
            }
        }
    }
}
