/*
 * Draws one row of a pana suggestion list that lives in caller-owned state, and highlights the row
 * whose value equals the current selection. Tapping a row copies its value into both the selection
 * and the typed input, empties the suggestion list so the list collapses, clears any pana error
 * and then moves focus to the points field. The focus requester has to be attached to a composable
 * before a row is tapped, or the focus request throws.
 */
package com.telrerel.betapp.ui.screens.gametype

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.EasyModePanaItem(
    index: Int,
    selectedPana: MutableState<String>,
    panaInput: MutableState<String>,
    filteredPanaNumbers: MutableState<List<String>>,
    panaError: MutableState<String>,
    pointsFocusRequester: FocusRequester
)
{
    // The index must lie within the current list. The value is read once per composition, so the
    // click handler uses the value this row was drawn with.
    val pana = filteredPanaNumbers.value[index]

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                selectedPana.value = pana
                panaInput.value = pana
                // Emptying the list removes every suggestion row, this one included, on the next
                // recomposition.
                filteredPanaNumbers.value = emptyList()
                panaError.value = ""
                // Focus moves last, after all state is updated, so the points field gains focus
                // with the pana already filled in.
                pointsFocusRequester.requestFocus()
            }
            .background(
                if (selectedPana.value == pana)
                    MaterialTheme.colorScheme.primaryContainer
                else MaterialTheme.colorScheme.surface
            )
            .padding(12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = pana,
            color = if (selectedPana.value == pana)
                MaterialTheme.colorScheme.primary
            else MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium
        )
    }
    // The divider goes only between rows. With three suggestions, indices 0 and 1 get one and the
    // last row, index 2, does not.
    if (index < filteredPanaNumbers.value.lastIndex) {
        HorizontalDivider(thickness = 0.5.dp, color = MaterialTheme.colorScheme.outlineVariant)
    }
}
