/*
 * Draws a white 24dp refresh icon that spins continuously while the observed balance refresh state
 * is Refreshing, and rests unrotated otherwise.
 */
package com.telrerel.betapp.ui.screens

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.telrerel.betapp.ui.theme.AppStrings
import com.telrerel.betapp.ui.viewmodel.BalanceRefreshState

/**
 * Reading balanceRefreshState.value inside invoke makes the icon recompose whenever that state
 * changes.
 */
class PaymentScreenRefreshIcon(
    private val strings: AppStrings,
    private val balanceRefreshState: State<BalanceRefreshState>
) {
    @Composable
    operator fun invoke() {
        val infiniteTransition = rememberInfiniteTransition(label = "refresh")
        val rotation = if (balanceRefreshState.value is BalanceRefreshState.Refreshing) {
            // Makes one full turn every 1000 ms at constant speed, then restarts from 0. For
            // example, after 250 ms the angle is 90 degrees.
            infiniteTransition.animateFloat(initialValue = 0f, targetValue = 360f, animationSpec = infiniteRepeatable(animation = tween(durationMillis = 1000, easing = LinearEasing)), label = "rotation").value
        } else {
            // In any other state the rotation is fixed at 0, so the icon returns to upright at
            // once.
            0f
        }
        // The rotation is applied after the 24x24 size, so the icon turns about its own centre.
        Icon(Icons.Default.Refresh, contentDescription = strings.refreshBalance, modifier = Modifier.width(24.dp).height(24.dp).rotate(rotation), tint = Color.White)
    }
}
