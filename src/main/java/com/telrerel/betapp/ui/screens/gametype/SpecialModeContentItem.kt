package com.telrerel.betapp.ui.screens.gametype

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.telrerel.betapp.ui.viewmodel.SingleDigitViewModel

@Composable
internal fun LazyItemScope.SpecialModeContentItem(
    viewModel: SingleDigitViewModel,
    gameTypeId: Int,
    gameId: Int
) {
    // Always renders the Jodi bulk content; gameTypeId and gameId are only passed through.
    SpecialModeContentJodiBulk(viewModel, gameTypeId, gameId)
}
