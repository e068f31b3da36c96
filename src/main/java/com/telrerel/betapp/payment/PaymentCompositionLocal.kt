package com.telrerel.betapp.payment

import androidx.compose.runtime.compositionLocalOf

/**
 * CompositionLocal for accessing UpiPaymentHandler throughout the composable tree
 */
val LocalUpiPaymentHandler = compositionLocalOf<UpiPaymentHandler?> { null }
