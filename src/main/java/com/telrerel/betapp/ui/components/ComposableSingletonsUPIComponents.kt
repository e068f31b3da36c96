package com.telrerel.betapp.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

// Shared composable lambdas used by UPIComponents.
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$UPIComponentsKt` {
    // Currency symbol shown before the amount
    @JvmField
    var lambda_1 =
        composableLambdaInstance(
            1292358104,
            false
        ) @Composable {
            Text(
                text = "\u20b9",
                color = MaterialTheme.colorScheme.primary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
        } as (Composer, Int) -> Unit

    internal fun getLambda_1(): (Composer, Int) -> Unit = lambda_1
}
