package com.telrerel.betapp.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier

// Shared composable lambdas used by ProfileNavigationDrawer.
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$ProfileNavigationDrawerKt` {
    /**
     * The same close icon as the bottom sheet's, but held as a separate instance. Editing one
     * leaves the other unchanged. The empty modifier leaves Icon's default size.
     */
    @JvmField
    var lambda_1 =
        composableLambdaInstance(
            -986991637,
            false
        ) @Composable {
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = "Close",
                tint = MaterialTheme.colorScheme.onSurface,
                modifier = Modifier
            )
        } as (Composer, Int) -> Unit

    internal fun getLambda_1(): (Composer, Int) -> Unit = lambda_1
}
