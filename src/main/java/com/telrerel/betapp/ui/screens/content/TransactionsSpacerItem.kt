/*
 * Supplies a reusable lazy-list item whose only content is an empty Spacer 8 dp tall.
 */
package com.telrerel.betapp.ui.screens.content

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object TransactionsSpacerItem {
    /**
     * The LazyItemScope receiver lets this be passed straight as the content of a lazy list's item
     * call.
     */
    val content: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(8.dp))
    }
}
