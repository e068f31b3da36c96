/*
 * Shows the no-transactions message as a single lazy-list item, centred, in 14sp text with 16dp
 * padding.
 */
package com.telrerel.betapp.ui.screens.content

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.telrerel.betapp.ui.theme.AppStrings

internal class TransactionContentEmptyText(
    private val strings: AppStrings,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The colour is read from the current MaterialTheme when this composes, so it follows
        // whichever colour scheme is active.
        Text(
            text = strings.noTransactionsFound,
            modifier = Modifier.padding(16.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
        )
    }
}
