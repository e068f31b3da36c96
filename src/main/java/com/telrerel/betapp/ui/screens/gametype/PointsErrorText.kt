/*
 * Shows a red message with the allowed points range when the field has text that the caller's flag
 * marks invalid.
 */
package com.telrerel.betapp.ui.screens.gametype

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

@Composable
fun PointsErrorText(
  isValidPoints: Boolean,
  minPoints: Int,
  maxPoints: Int,
  pointsInput: MutableState<String>
) {
  // Empty input shows no message, so a blank field is never flagged.
  if (pointsInput.value.isNotEmpty() && !isValidPoints) {
    Text(
      text = "Points must be between $minPoints - $maxPoints",
      color = Color.Red,
      fontSize = 11.sp
    )
  }
}
