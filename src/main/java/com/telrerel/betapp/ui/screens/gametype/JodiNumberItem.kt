/*
 * Renders one row of the filtered Jodi suggestion list and highlights it when it matches the
 * current selection. Tapping a row writes its number into both the selection and the input state,
 * empties the filtered list, clears the error and moves focus to the points field. The caller owns
 * every state passed in and must supply an index inside the current filtered list.
 */
package com.telrerel.betapp.ui.screens.gametype

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
fun JodiNumberItem(
    index: Int,
    filteredJodiNumbersState: MutableState<List<String>>,
    pointsFocusRequester: FocusRequester,
    selectedJodiState: MutableState<String>,
    jodiInputState: MutableState<String>,
    jodiErrorState: MutableState<String>
) {
    // Indexing reads the current list directly, so an index at or past its size would throw.
    val number = filteredJodiNumbersState.value[index]
    
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // Writing the same number to selection and input keeps them in step, and the
                // highlight checks below compare against this selection.
                selectedJodiState.value = number
                jodiInputState.value = number // Set input directly
                filteredJodiNumbersState.value = emptyList() // Hide dropdown completely
                jodiErrorState.value = ""

                // Move focus to points field
                pointsFocusRequester.requestFocus()
            }
            .background(
                if (selectedJodiState.value == number)
                    MaterialTheme.colorScheme.primaryContainer
                else
                    MaterialTheme.colorScheme.surface
            )
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = number,
            color = if (selectedJodiState.value == number)
                MaterialTheme.colorScheme.primary
            else
                MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium
        )
    }
    
    // Every row except the last gets a divider; with three suggestions, indices 0 and 1 draw one
    // and index 2 draws none.
    if (index < filteredJodiNumbersState.value.size - 1) {
        HorizontalDivider(
            color = MaterialTheme.colorScheme.outlineVariant,
            thickness = 0.5.dp
        )
    }
}
