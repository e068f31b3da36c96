/*
 * Draws one radio option per BetType entry, in declaration order and labelled with the enum name,
 * and reports taps through onBetTypeSelected. The caller owns the selection.
 */
package com.telrerel.betapp.ui.screens.gametype

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import com.telrerel.betapp.ui.viewmodel.BetType

/**
 * Open/Close choice. OPEN can be picked only while the open session is running.
 */
@Composable
fun BetTypeSelector(
    selectedBetType: BetType,
    onBetTypeSelected: (BetType) -> Unit,
    modifier: Modifier = Modifier,
    isOpenSessionActive: Boolean
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only OPEN depends on the session flag; every other entry is always enabled.
        BetType.entries.forEach { type ->
            val enabled = type != BetType.OPEN || isOpenSessionActive
            // The whole row is the tap target. The RadioButton's onClick is null, so a tap is
            // handled once, by the row, and screen readers treat the row as a single radio item.
            Row(
                modifier = Modifier.selectable(
                    selected = selectedBetType == type,
                    enabled = enabled,
                    role = Role.RadioButton,
                    onClick = { onBetTypeSelected(type) }
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                RadioButton(
                    selected = selectedBetType == type,
                    onClick = null,
                    enabled = enabled
                )
                Text(text = type.name)
            }
        }
    }
}
