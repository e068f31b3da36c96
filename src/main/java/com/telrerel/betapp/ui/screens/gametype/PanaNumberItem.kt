/*
 * Draws one row of a lazy list of filtered pana suggestions and highlights the row equal to the
 * selected value. Clicking a row copies that pana into both the selection and input states,
 * empties the suggestion list, clears the pana error and moves focus to the points field.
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
fun LazyItemScope.PanaNumberItem(
  index: Int,
  filteredPanaNumbers: MutableState<List<String>>,
  pointsFocusRequester: FocusRequester,
  selectedPana: MutableState<String>,
  panaInput: MutableState<String>,
  panaError: MutableState<String>
) {
  // The index must be valid for the list at composition time; the click handler captures this
  // value before it empties the list.
  val pana = filteredPanaNumbers.value[index]
  val isSelected = selectedPana.value == pana
  val bgColor = if (isSelected) {
    MaterialTheme.colorScheme.primaryContainer
  } else {
    MaterialTheme.colorScheme.surface
  }

  Row(
    modifier = Modifier
      .fillMaxWidth()
      .clickable {
        selectedPana.value = pana
        panaInput.value = pana
        // With the list empty, every suggestion row disappears on the next recomposition.
        filteredPanaNumbers.value = emptyList()
        panaError.value = ""
        pointsFocusRequester.requestFocus()
      }
      .background(bgColor)
      .padding(12.dp),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically
  ) {
    Text(
      text = pana,
      color = if (isSelected) {
        MaterialTheme.colorScheme.primary
      } else {
        MaterialTheme.colorScheme.onSurface
      },
      style = MaterialTheme.typography.bodyMedium
    )
  }
  // Dividers go only between rows: with 3 items, indices 0 and 1 get one and index 2 does not.
  if (index < filteredPanaNumbers.value.size - 1) {
    HorizontalDivider(thickness=0.5.dp, color=MaterialTheme.colorScheme.outlineVariant)
  }
}
