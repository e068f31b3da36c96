/*
 * Shows a red range message under the points field only when something has been typed and the
 * caller marks it invalid. An empty field shows nothing.
 */
package com.telrerel.betapp.ui.screens.gametype

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

@Composable
fun EasyModePointsError(
    pointsInput: MutableState<String>,
    isValidPoints: Boolean,
    minPoints: Int,
    maxPoints: Int
)
{
    // Points error message
    if (pointsInput.value.isNotEmpty() && !isValidPoints) {
        // With minPoints 10 and maxPoints 1000, this reads "Points must be between 10 - 1000".
        Text(
            text = "Points must be between $minPoints - $maxPoints",
            color = Color.Red,
            fontSize = 11.sp
        )
    }
}
