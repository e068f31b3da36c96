package com.telrerel.betapp.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// Shared composable lambdas used by ModalBottomSheet.
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$ModalBottomSheetKt` {
    // Drag handle at the top of the sheet
    @JvmField
    var lambda_1 =
        composableLambdaInstance(
            1414345062,
            false
        ) @Composable {
            // The padding comes before the size, so the box takes 12dp of height but draws only
            // the lower 32×4dp. A 2dp corner radius is half the 4dp height, which makes both ends
            // fully round.
            Box(
                modifier = Modifier
                    .padding(
                        top = 8.dp
                    )
                    .width(32.dp)
                    .height(4.dp)
                    .background(
                        color = Color.Gray.copy(
                            alpha = 0.3f
                        ),
                        shape = RoundedCornerShape(
                            2.dp
                        )
                    )
            )
        } as (Composer, Int) -> Unit

    /**
     * No size modifier is set, so Icon's default size applies. Tint follows onSurface, the same as
     * the drawer's close icon.
     */
    @JvmField
    var lambda_2 =
        composableLambdaInstance(
            292215844,
            false
        ) @Composable {
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = "Close",
                tint = MaterialTheme.colorScheme.onSurface,
                modifier = Modifier
            )
        } as (Composer, Int) -> Unit

    // Empty sheet content
    @JvmField
    var lambda_3 =
        composableLambdaInstance(
            -976306911,
            false
        ) @Composable { _: ColumnScope ->
        } as (ColumnScope, Composer, Int) -> Unit

    /**
     * Same instance on every call, so the sheet's header slot keeps one lambda.
     */
    internal fun getLambda_1(): (Composer, Int) -> Unit = lambda_1

    internal fun getLambda_2(): (Composer, Int) -> Unit = lambda_2

    /**
     * Typed with ColumnScope so it can fill a content slot declared as a ColumnScope extension. It
     * draws nothing.
     */
    internal fun getLambda_3(): (ColumnScope, Composer, Int) -> Unit = lambda_3
}
