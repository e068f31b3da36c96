/*
 * Draws one lazy-list row: it takes the element at the given index as a Transaction and shows it
 * in a TransactionCard.
 */
package com.telrerel.betapp.ui.screens.content

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.telrerel.betapp.data.model.Transaction
import com.telrerel.betapp.ui.theme.AppStrings

internal class TransactionContentItemsItemContent(
    private val items: List<Any?>,
    private val strings: AppStrings,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The cast throws if the element is not a Transaction. The get throws if the index is out
        // of range.
        val transaction = items.get(index) as Transaction
        TransactionCard(transaction, strings)
    }
}
