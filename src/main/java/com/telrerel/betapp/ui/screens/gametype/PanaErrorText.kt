/*
 * Shows the current pana error message in small red text, read from shared mutable state.
 */
package com.telrerel.betapp.ui.screens.gametype

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

@Composable
fun PanaErrorText(panaError: MutableState<String>) {
  val error = panaError.value
  // An empty string means no error, so nothing is drawn.
  if (error.isNotEmpty()) {
    Text(text=error, color=Color.Red, fontSize=11.sp)
  }
}
