/*
 * Renders the confirmation block for a finished withdrawal: a bold heading, then the message and
 * withdrawal ID carried by the Success state, stacked with 8 dp gaps and centred horizontally.
 * Because it reads the shared withdrawal state's value during composition, it recomposes whenever
 * that state changes.
 */
package com.telrerel.betapp.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telrerel.betapp.ui.theme.AppStrings
import com.telrerel.betapp.ui.viewmodel.WithdrawUiState

private class WithdrawSuccessContent(
    private val strings: AppStrings,
    private val withdrawUiState: State<WithdrawUiState>
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = strings.withdrawalSuccessful,
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
            // The cast to Success means this content must only be invoked while the state is
            // Success; any other state throws ClassCastException.
            Text(
                text = (withdrawUiState.value as WithdrawUiState.Success).message,
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
            // The localized label is joined directly to the ID with no separator, so any spacing
            // or punctuation has to be part of the label text.
            Text(
                text = "${strings.withdrawalId}${(withdrawUiState.value as WithdrawUiState.Success).withdrawalId}",
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                fontSize = 12.sp
            )
        }
    }
}
