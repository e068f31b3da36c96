/*
 * Holds a composable lambda that draws a close icon tinted with the current theme's onSurface
 * colour.
 */
package com.telrerel.betapp.payment

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * Close icon used by the payment bottom sheet.
 */
internal object PaymentBottomSheetIcons {
  /**
   * The tint is read when the lambda is composed, so it follows the active theme.
   */
  val closeIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.Default.Close, contentDescription = "Close",
				tint = MaterialTheme.colorScheme.onSurface)
  }
}
