/*
 * Renders a points-entry form inside a lazy list item. It has a bet type selector, a digits-only
 * points field with range checking, and a keypad that adds the entered points to a total for each
 * digit. All state lives in the MutableState holders passed to the constructor, so the caller owns
 * it and recomposition follows its changes. The points field writes pointsInputState, and each
 * keypad tap reads that value to grow the map in selectedDigitsState.
 */
package com.telrerel.betapp.ui.screens.gametype

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telrerel.betapp.ui.viewmodel.BetType

private class SingleDigitBulkItemContent(
  private val isOpenSessionActive: Boolean,
  private val minPoints: Int,
  private val maxPoints: Int,
  private val selectedBetTypeState: MutableState<BetType>,
  private val pointsInputState: MutableState<String>,
  private val selectedDigitsState: MutableState<Map<String, Int>>,
) {
  @Composable
  fun invoke(scope: LazyItemScope) {
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .padding(16.dp)
    ) {
      // The selection callback is remembered only once, which works because it writes through the
      // state holder instead of capturing a value.
      BetTypeSelector(
        selectedBetType = selectedBetTypeState.value,
        onBetTypeSelected = remember { { type: BetType -> selectedBetTypeState.value = type } },
        isOpenSessionActive = isOpenSessionActive
      )
      Spacer(Modifier.height(16.dp))
      Text(
        "Enter Points:",
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.labelMedium,
        modifier = Modifier.padding(bottom = 8.dp)
      )
      val pointsInput = pointsInputState.value
      // An empty input is not reported as an error
      val isValid = (pointsInput.toIntOrNull() ?: 0) in minPoints..maxPoints || pointsInput.isEmpty()
      // The error styling applies only to non-empty input outside the range. For example, with
      // limits 10..1000, "5" shows red text and the supporting message, while "" shows neither.
      val isError = pointsInput.isNotEmpty() && !isValid
      OutlinedTextField(
        value = pointsInput,
        onValueChange = remember {
          { value: String ->
            if (value.all { ch -> ch.isDigit() }) {
              // Only all-digit strings are stored, so signs, spaces and decimal points are
              // dropped. An empty string passes the all check, so deleting the text clears the
              // field.
              pointsInputState.value = value
            }
          }
        },
        modifier = Modifier.fillMaxWidth(),
        enabled = true,
        readOnly = false,
        textStyle = LocalTextStyle.current.copy(
          color = if (isError) Color.Red else MaterialTheme.colorScheme.onSurface,
          fontSize = 16.sp
        ),
        placeholder = { Text("Points") },
        supportingText = if (isError) {
          {
            Text(
              "Points must be between $minPoints - $maxPoints",
              color = Color.Red,
              fontSize = 12.sp
            )
          }
        } else null,
        isError = isError,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        singleLine = true,
        shape = RoundedCornerShape(12.dp)
      )
      Spacer(Modifier.height(24.dp))
      // The tap handler is remembered keyed on minPoints and maxPoints, so a new range rebuilds
      // it. It reads both state holders at tap time, so it sees their current values.
      KeypadGrid(
        selectedDigits = selectedDigitsState.value,
        onDigitSelected = remember(minPoints, maxPoints) {
          { digit: String ->
            val points = pointsInputState.value.toIntOrNull() ?: 0
            // A tap is ignored when the input is outside minPoints..maxPoints (empty or too long
            // for Int reads as 0), or when it would take the digit's total past maxPoints.
            if (points in minPoints..maxPoints && (selectedDigitsState.value[digit] ?: 0) + points <= maxPoints) {
              val current = selectedDigitsState.value
              // For example, with maxPoints 100, digit "3" at 40 and an input of 50, the total
              // becomes 90. A second tap of 50 is then ignored because 140 exceeds 100.
              val updated = if (current.containsKey(digit)) current + (digit to (current[digit] ?: 0) + points) else current + (digit to points)
              // Assigning a new map instead of changing the old one is what lets Compose see the
              // update and recompose the keypad.
              selectedDigitsState.value = updated
            }
          }
        }
      )
    }
  }
}
