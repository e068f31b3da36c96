/*
 * Renders BetTypeSelector as a lazy-list item in two equivalent forms, a class with an invoke
 * operator and a LazyItemScope extension function. Each passes the view model's current selected
 * bet type down, turns each selection into a setBetType call, and adds fixed padding.
 */
package com.telrerel.betapp.ui.screens.gametype

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.telrerel.betapp.ui.viewmodel.BetType
import com.telrerel.betapp.ui.viewmodel.SingleDigitViewModel

/**
 * BetTypeSelectorItem — LazyList item that renders the bet-type selector.
 */
class BetTypeSelectorItem(
    private val viewModel: SingleDigitViewModel,
    private val isOpenSessionActive: Boolean
) {
    /**
     * The scope argument is not used in the body.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val selectedBetType = viewModel.selectedBetType.value
        // Keyed on viewModel, so the same callback instance is kept across recompositions and is
        // rebuilt only when a different view model is passed.
        val onSetBetType = remember(viewModel) { { bt: BetType -> viewModel.setBetType(bt) } }
        BetTypeSelector(
            selectedBetType = selectedBetType,
            onBetTypeSelected = onSetBetType,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            isOpenSessionActive = isOpenSessionActive
        )
    }
}

@Composable
internal fun LazyItemScope.BetTypeSelectorItem(
    viewModel: SingleDigitViewModel,
    isOpenSessionActive: Boolean
) {
    val value = viewModel.selectedBetType.value
    val onBetTypeChange = remember(viewModel) {
        { bt: BetType -> viewModel.setBetType(bt) }
    }
    // Positional arguments follow the same order as the named call in the class: selected type,
    // callback, modifier, session flag.
    BetTypeSelector(
        value,
        onBetTypeChange,
        Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        isOpenSessionActive
    )
}
