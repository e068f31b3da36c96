package com.telrerel.betapp.ui.screens.gametype

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.telrerel.betapp.ui.viewmodel.SingleDigitViewModel

/**
 * SpecialModeItem — LazyList item that renders the special-mode content for the given game type.
 */
class SpecialModeItem(
    private val viewModel: SingleDigitViewModel,
    private val gameTypeId: Int
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Always renders the double-pana bulk content; gameTypeId is passed through unchanged
        // rather than choosing among panels here.
        SpecialModeContentDoublePanaBulk(
            viewModel = viewModel,
            gameTypeId = gameTypeId
        )
    }
}
