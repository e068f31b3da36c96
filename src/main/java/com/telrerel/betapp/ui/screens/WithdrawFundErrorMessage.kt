/*
 * Reads the withdraw UI state's error message and shows it as padded 14sp text in the theme's
 * on-error-container color.
 */
package com.telrerel.betapp.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.telrerel.betapp.ui.viewmodel.WithdrawUiState

internal class WithdrawFundErrorMessage(
    private val withdrawUiState: State<WithdrawUiState>,
) {
    @Composable
    operator fun invoke(
        scope: ColumnScope,
    ) {
        // The unchecked cast throws unless the state holds WithdrawUiState.Error when this
        // composes, so callers must compose it only in that case; reading value also recomposes it
        // when the state changes.
        val message = (withdrawUiState.value as WithdrawUiState.Error).message
        Text(
            text = message,
            modifier = Modifier.padding(16.dp),
            color = MaterialTheme.colorScheme.onErrorContainer,
            fontSize = 14.sp
        )
    }
}
