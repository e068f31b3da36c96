/*
 * Shows a pana error message as small red text, and renders nothing at all while the message is
 * empty.
 */
package com.telrerel.betapp.ui.screens.gametype

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

@Composable
fun EasyModePanaErrorText(
    panaError: String
)
{
    if(panaError.isNotEmpty()){
        Text(
            text = panaError,
            color = Color.Red,
            fontSize = 11.sp
        )
    }
}
