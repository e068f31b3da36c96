package com.telrerel.betapp.ui.screens.gametype

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.telrerel.betapp.ui.viewmodel.BetType
import com.telrerel.betapp.ui.viewmodel.SingleDigitViewModel

@Composable
internal fun LazyItemScope.BetTypeSelectorItem(
    viewModel: SingleDigitViewModel,
    isOpenSessionActive: Boolean
) {
    val value = viewModel.selectedBetType.value
    // Keyed on viewModel so one callback instance survives recomposition, and BetTypeSelector
    // never receives a fresh lambda unless viewModel itself changes.
    val onBetTypeChange = remember(viewModel) {
        { bt: BetType -> viewModel.setBetType(bt) }
    }
    BetTypeSelector(
        value,
        onBetTypeChange,
        Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        isOpenSessionActive
    )
}
