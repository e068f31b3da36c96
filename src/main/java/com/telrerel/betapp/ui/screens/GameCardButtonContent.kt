/*
 * Draws the inside of a game card button, which changes between a playable look and a closed look
 * based on a shared mutable flag. Callers must invoke ButtonContent inside a Row because it
 * extends RowScope. It reads isPlayable.value during composition, so the content recomposes when
 * that flag changes.
 */
package com.telrerel.betapp.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Games
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.telrerel.betapp.ui.theme.AppStrings

/**
 * Contenido visual de los botones de los juegos.
 */
internal class GameCardButtonContent(
    private val strings: AppStrings,
    private val isPlayable: MutableState<Boolean>
) {
    @Composable
    fun RowScope.ButtonContent() {
        // The nested Row fills the available width, and SpaceAround spreads the icon and the label
        // evenly across it.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When the game is closed, no icon is drawn, so the label sits alone and centred.
            if (isPlayable.value) {
                Icon(
                    imageVector = Icons.Filled.Games,
                    contentDescription = "games",
                    modifier = Modifier.size(20.dp),
                    tint = Color.White
                )
            }
            // Both reads of isPlayable in one composition give the same value, so the icon and the
            // label always match.
            val label = if (isPlayable.value) strings.playGame else strings.closed
            Text(
                text = label,
                color = Color.White,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 0.5.sp
            )
        }
    }
}
