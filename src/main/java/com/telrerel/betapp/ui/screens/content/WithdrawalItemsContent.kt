/*
 * Draws one withdrawal card for a lazy-list index. It looks up the withdrawal in the held list and
 * passes it, with the strings, to WithdrawalCard.
 */
package com.telrerel.betapp.ui.screens.content

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.telrerel.betapp.data.model.Withdrawal
import com.telrerel.betapp.ui.theme.AppStrings

internal class WithdrawalItemsContent(
    private val items : List<Withdrawal>,
    private val strings: AppStrings
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // The index must lie within items; an out-of-range index throws.
        val withdrawal: Withdrawal = items[index]
        WithdrawalCard(withdrawal, strings)
    }
}
