/*
 * Supplies a reusable lazy-list item whose only content is an empty Spacer 10 dp tall.
 */
package com.telrerel.betapp.ui.screens.content

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object BidHistorySpacerItem {
    /**
     * Held as an object property, so every caller shares one lambda instance.
     */
    val content: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(10.dp))
    }
}
