package com.telrerel.betapp.ui.screens.gametype

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.telrerel.betapp.ui.components.InfoDialog
import com.telrerel.betapp.ui.viewmodel.BetPlacingState
import com.telrerel.betapp.ui.viewmodel.BetPlacingViewModel

/** The title and message a finished bet request shows, or null while none has finished. */
fun BetPlacingState.resultText(): Pair<String, String>? = when (this) {
    is BetPlacingState.Success -> "Success" to "Bids Placed Successfully"
    is BetPlacingState.Error -> "Error" to message.message
    else -> null
}

/** Shows [result] until OK, which also resets the placing state. */
@Composable
fun BetResultDialog(result: MutableState<Pair<String, String>?>, betPlacingViewModel: BetPlacingViewModel) {
    result.value?.let { (title, message) ->
        InfoDialog(showDialog = true, title = title, message = message, onConfirm = {
            result.value = null
            betPlacingViewModel.resetState()
        })
    }
}
