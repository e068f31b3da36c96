/*
 * Renders the bid at a given list position as a BidItemCard, so a lazy list can draw its rows by
 * index.
 */
package com.telrerel.betapp.ui.screens.content

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.telrerel.betapp.data.model.BidItem
import com.telrerel.betapp.ui.theme.AppStrings

internal class BidItemContent(
    private val items: List<BidItem>,
    private val strings: AppStrings
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // items[index] throws if index is outside the list.
        BidItemCard(
            bid = items[index],
            strings = strings
        )
    }
}
