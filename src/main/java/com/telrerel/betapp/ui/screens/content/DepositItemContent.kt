/*
 * Renders the deposit card for one position of an untyped item list, using the held strings.
 */
package com.telrerel.betapp.ui.screens.content

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.telrerel.betapp.data.model.Deposit
import com.telrerel.betapp.ui.theme.AppStrings

class DepositItemContent(
    val items: List<Any?>,
    val strings: AppStrings
) {
    @Composable
    operator fun LazyItemScope.invoke(
        index: Int
    ) {
        // The cast is unchecked, so a null or non-Deposit entry throws.
        val deposit = items[index] as Deposit
        DepositCard(deposit, strings)
    }
}
