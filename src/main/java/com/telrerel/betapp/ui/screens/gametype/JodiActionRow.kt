/*
 * Renders the confirm row under the jodi entry form: a "Total Points" figure, a divider, and then
 * either a progress spinner or a "Place Bet" button. The caller owns the two MutableState values,
 * `isLoading` and `jodiPointsMap`, and shares them with this row. When the button is clicked, the
 * row filters the map and sends the surviving entries to `BetPlacingViewModel`. It places a single
 * bet when one entry survives and a bulk bet when several do.
 */
package com.telrerel.betapp.ui.screens.gametype

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.telrerel.betapp.data.repository.BulkBidRequest
import com.telrerel.betapp.ui.viewmodel.BetPlacingViewModel
import com.telrerel.betapp.ui.viewmodel.SingleDigitViewModel

import java.util.Locale

/**
 * Holds the caller's inputs so the row can be built once and then drawn with `invoke`.
 * `totalPoints` and `hasValidPoints` are passed in ready-made and are not worked out from
 * `jodiPointsMap` here.
 */
internal class JodiActionRow(
    val hasValidPoints: Boolean,
    val totalPoints: Int,
    val betPlacingViewModel: BetPlacingViewModel,
    val gameId: Int,
    val gameTypeId: Int,
    val viewModel: SingleDigitViewModel,
    val isLoading: MutableState<Boolean>,
    val jodiPointsMap: MutableState<Map<String, String>>
) {

    /**
     * The operator form lets a caller draw the row as `jodiActionRow(scope)` from inside a Column.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    "Total Points:",
                    modifier = Modifier.padding(bottom = 5.dp),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Normal,
                    style = MaterialTheme.typography.labelMedium
                )
                Text(
                    totalPoints.toString(),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.labelLarge
                )
            }
            VerticalDivider(
                modifier = Modifier
                    .height(48.dp)
                    .padding(horizontal = 8.dp),
                thickness = 1.dp,
                color = MaterialTheme.colorScheme.outlineVariant
            )
            // Reading `isLoading.value` during composition means the row recomposes when loading
            // changes, which swaps the button for the spinner and back.
            if (isLoading.value) {
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .size(40.dp),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(28.dp),
                        color = MaterialTheme.colorScheme.primary,
                        strokeWidth = 3.dp
                    )
                }
            } else {
                // The lambda is rebuilt only when one of the view models or ids changes.
                // `jodiPointsMap` is not a key, but its `.value` is read when the click happens,
                // so the current entries are used.
                val onClick = remember(betPlacingViewModel, gameId, gameTypeId, viewModel) {
                    {
                        // Only entries with 10..10000 points are submitted
                        val validPoints = jodiPointsMap.value.filter { (_, points) ->
                            (points.toIntOrNull() ?: 0) in 10..10000
                        }
                        // Example: {"12":"50","34":"5","56":"abc"} leaves only "12". The "5" is
                        // below 10, and "abc" parses to 0. If no entry survives, the click does
                        // nothing.
                        if (validPoints.isNotEmpty()) {
                            // Exactly one surviving entry goes through the single-bet call. Two or
                            // more are sent together in one bulk request.
                            if (validPoints.size == 1) {
                                val (number, points) = validPoints.entries.first()
                                // The bet type is the selected enum's name lowercased with
                                // Locale.ROOT, so the text is the same whatever the device's
                                // locale.
                                val betType = viewModel.selectedBetType.value.name.lowercase(Locale.ROOT)
                                betPlacingViewModel.placeSingleBet(
                                    gameId,
                                    gameTypeId,
                                    betType,
                                    number,
                                    points.toIntOrNull() ?: 0
                                )
                            } else {
                                // Each bid carries `gameTypeId` and the current bet type. `gameId`
                                // is passed once, for the whole batch.
                                val bids = validPoints.map { (number, points) ->
                                    val betType = viewModel.selectedBetType.value.name.lowercase(Locale.ROOT)
                                    BulkBidRequest(gameTypeId, betType, number, points.toIntOrNull() ?: 0)
                                }
                                betPlacingViewModel.placeBulkBets(gameId, bids)
                            }
                        }
                    }
                }
                // The enabled check relies on the caller's `hasValidPoints` and `totalPoints`, not
                // on the filter inside `onClick`. So an enabled button can still find no entries
                // in range and send nothing.
                Button(
                    onClick = onClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp),
                    enabled = hasValidPoints && totalPoints > 0 && !isLoading.value,
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.primary
                    )
                ) {
                    Text("Place Bet")
                }
            }
        }
    }
}
