/*
 * Shows the selections map in a card: a header row with the bet type's name and a Clear All
 * button, then every entry as "number: points", three to a row. The composable keeps no state of
 * its own, and clearing is left to the caller through onClearAll.
 */
package com.telrerel.betapp.ui.screens.gametype

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.telrerel.betapp.ui.viewmodel.BetType

/**
 * The selected numbers with their points, three to a row, and a button that clears them.
 */
@Composable
fun SpecialModeSelectionsList(
    selections: Map<String, Int>,
    betType: BetType,
    onClearAll: () -> Unit
) {
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = "Selections (${betType.name})", fontWeight = FontWeight.SemiBold)
                TextButton(onClick = onClearAll) {
                    Text("Clear All")
                }
            }
            // chunked(3) splits the entries in the map's iteration order. For example, 7 entries
            // give rows of 3, 3 and 1. An empty map shows only the header row.
            selections.entries.chunked(3).forEach { row ->
                Row(modifier = Modifier.fillMaxWidth()) {
                    row.forEach { (number, points) ->
                        Text(text = "$number: $points", modifier = Modifier.weight(1f))
                    }
                    // Pads a short last row with weighted spacers so each entry keeps a third of
                    // the width. A row of 1 gets two spacers, and a full row gets none.
                    repeat(3 - row.size) { Spacer(modifier = Modifier.weight(1f)) }
                }
            }
        }
    }
}
