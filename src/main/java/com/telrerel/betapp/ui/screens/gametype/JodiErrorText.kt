/*
 * Shows the Jodi error message in small red text and renders nothing while the shared error state
 * is empty, so clearing that state hides it.
 */
package com.telrerel.betapp.ui.screens.gametype

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

@Composable
fun JodiErrorText(jodiErrorState: MutableState<String>) {
    if (jodiErrorState.value.isNotEmpty()) {
        Text(
            text = jodiErrorState.value,
            color = Color.Red,
            fontSize = 11.sp
        )
    }
}
