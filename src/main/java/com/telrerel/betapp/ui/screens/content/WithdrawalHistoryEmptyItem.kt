/*
 * Shows the placeholder line used when a withdrawal list has no entries: the noWithdrawalsFound
 * text, padded, muted and centred, drawn as one lazy-list item.
 */
package com.telrerel.betapp.ui.screens.content

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.telrerel.betapp.ui.theme.AppStrings

internal class WithdrawalHistoryEmptyItem(
    private val strings: AppStrings
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope
    ) {
        // The LazyItemScope parameter is unused. No width modifier is set, so the centred
        // alignment works only within the text's own width and matters once the message wraps.
        Text(
            text = strings.noWithdrawalsFound,
            modifier = Modifier.padding(16.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
    }
}
