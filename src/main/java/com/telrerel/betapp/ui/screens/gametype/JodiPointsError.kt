/*
 * Shows a red range message under the points field only when text has been typed and the caller
 * reports it invalid, so an empty field never shows this error.
 */
package com.telrerel.betapp.ui.screens.gametype

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

@Composable
fun JodiPointsError(
    isValidPoints: Boolean,
    minPoints: Int,
    maxPoints: Int,
    pointsInputState: MutableState<String>
) {
    if (pointsInputState.value.isNotEmpty() && !isValidPoints) {
        Text(
            text = "Points must be between $minPoints - $maxPoints",
            color = Color.Red,
            fontSize = 11.sp
        )
    }
}
