/*
 * Draws the action row under a pana bet entry, with a running points total, a divider, and either
 * a progress spinner or a submit button. The loading flag and the bid number to points map arrive
 * as MutableState held by the caller. This row only reads them and never writes to either. On
 * submit, the map's entries are filtered, and then one entry goes to placeSingleBet while two or
 * more go to placeBulkBets on BetPlacingViewModel. It is a ColumnScope extension, so it can only
 * be called from inside a Column.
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
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.telrerel.betapp.data.repository.BulkBidRequest
import com.telrerel.betapp.ui.viewmodel.BetPlacingViewModel
import com.telrerel.betapp.ui.viewmodel.SingleDigitViewModel

// ============================================================================
// PANA MODE
// ============================================================================

@Composable
private fun ColumnScope.SpecialModePanaActionRow(
    hasValidPoints: Boolean,
    totalPoints: Int,
    betPlacingViewModel: BetPlacingViewModel,
    gameId: Int,
    gameTypeId: Int,
    viewModel: SingleDigitViewModel,
    isLoadingState: MutableState<Boolean>,
    panaPointsMapState: MutableState<Map<String, String>>
) {
    // Lays out the total on the left, then the divider, with the spinner or button after it. All
    // three are centred vertically.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Shows totalPoints exactly as the caller passes it. Nothing here recomputes the total
        // from the points map.
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "Total Points:",
                style = MaterialTheme.typography.labelMedium,
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Normal,
                modifier = Modifier.padding(bottom = 5.dp)
            )
            Text(
                text = totalPoints.toString(),
                style = MaterialTheme.typography.labelLarge,
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Medium
            )
        }

        // Has a fixed 48dp height to match the button height, so the row looks the same in both
        // states.
        VerticalDivider(
            modifier = Modifier
                .height(48.dp)
                .padding(horizontal = 8.dp),
            color = MaterialTheme.colorScheme.outlineVariant,
            thickness = 1.dp
        )

        // Reading isLoadingState.value during composition makes this row recompose whenever the
        // caller flips the flag. The button is swapped for a spinner until the flag is cleared.
        if (isLoadingState.value) {
            // Uses weight(1f) so the spinner takes up the space the button would fill, which keeps
            // the total and divider in the same place.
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
            // Button enabled if hasValidPoints AND totalPoints > 0
            Button(
                onClick = {
                    // Only entries with at least 5 points are submitted
                    val validPoints = panaPointsMapState.value.filter { (_, points) ->
                        points.toIntOrNull() ?: 0 >= 5
                    }

                    if (validPoints.isNotEmpty()) {
                        // Traces a map of {"123" to "10", "456" to "3", "789" to "x"}. Only "123"
                        // passes, because 3 is below 5 and "x" parses to 0. The size is 1, so the
                        // single bet path runs.
                        if (validPoints.size == 1) {
                            val digit = validPoints.keys.first()
                            val points = validPoints.values.first()
                            // Passes a marketType built by lowercasing the selected bet type's
                            // enum name. The bulk path builds it the same way, so both requests
                            // carry the same string.
                            betPlacingViewModel.placeSingleBet(
                                gameId = gameId,
                                gameTypeId = gameTypeId,
                                marketType = viewModel.selectedBetType.value.name.lowercase(),
                                bidNumber = digit,
                                points = points.toIntOrNull() ?: 0
                            )
                        } else {
                            // Builds one BulkBidRequest for each surviving entry, in the map's
                            // iteration order. Each request has the same gameTypeId and
                            // marketType.
                            val bulkBids = validPoints.map { (digit, points) ->
                                BulkBidRequest(
                                    gameTypeId = gameTypeId,
                                    marketType = viewModel.selectedBetType.value.name.lowercase(),
                                    bidNumber = digit,
                                    points = points.toIntOrNull() ?: 0
                                )
                            }
                            // Passes gameId once for the whole batch rather than once per request.
                            betPlacingViewModel.placeBulkBets(gameId, bulkBids)
                        }
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                enabled = hasValidPoints && totalPoints > 0 && !isLoadingState.value,
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.primary
                )
            ) {
                // Uses hard-coded white text instead of a theme colour, on top of the primary
                // container colour.
                Text(
                    text = "Submit SP Motor Bids",
                    color = Color.White,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}
