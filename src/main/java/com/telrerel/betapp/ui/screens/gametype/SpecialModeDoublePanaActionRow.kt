/*
 * Shows the total points next to a submit button. On press, the button keeps only the pana entries
 * whose amounts are between 10 and 10000 and sends them through BetPlacingViewModel: one valid
 * entry goes as a single bet, several go as one bulk request. Map keys are used as bid numbers and
 * values are the raw text amounts. The market type comes from the bet type currently selected in
 * SingleDigitViewModel. isLoading is only read here, to swap the button for a spinner, so the
 * caller or view model must set and clear it around the request.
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.telrerel.betapp.data.repository.BulkBidRequest
import com.telrerel.betapp.ui.viewmodel.BetPlacingViewModel
import com.telrerel.betapp.ui.viewmodel.SingleDigitViewModel

/**
 * Column-based submit button — total points + button inline
 */
@Composable
fun ColumnScope.SpecialModeDoublePanaActionRow(
    hasValidPoints: Boolean,
    totalPoints: Int,
    betPlacingViewModel: BetPlacingViewModel,
    gameId: Int,
    gameTypeId: Int,
    viewModel: SingleDigitViewModel,
    isLoading: MutableState<Boolean>,
    panaPointsMap: MutableState<Map<String, String>>
) {

    // The total column and the divider take their natural width, and the button or spinner fills
    // the rest of the row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // LEFT SIDE: Total Points Display
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // totalPoints comes from the caller and is not recomputed from panaPointsMap, so it
            // can include entries the click handler later drops.
            Text(
                text = "Total Points:",
                modifier = Modifier.padding(bottom = 5.dp),
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Normal,
                style = MaterialTheme.typography.labelMedium
            )
            Text(
                text = "$totalPoints",
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.labelLarge
            )
        }

        // The 48dp height matches the button height, so the divider spans the full button.
        VerticalDivider(
            modifier = Modifier
                .height(48.dp)
                .padding(horizontal = 8.dp),
            thickness = 1.dp,
            color = MaterialTheme.colorScheme.outlineVariant
        )

        // RIGHT SIDE: Submit Button OR Loader
        if (isLoading.value) {
            // Show loader when submitting
            Box(
                modifier = Modifier
                    .weight(1f)
                    .size(40.dp),
                contentAlignment = Alignment.Center
            ) {
                // The spinner takes the button's place while a submission is running, so it cannot
                // be pressed again until isLoading turns false.
                CircularProgressIndicator(
                    modifier = Modifier.size(28.dp),
                    color = MaterialTheme.colorScheme.primary,
                    strokeWidth = 3.dp
                )
            }
        } else {
            // Show button when not submitting
            val isButtonEnabled = hasValidPoints && totalPoints > 0 && !isLoading.value

            // Enablement depends only on the caller's hasValidPoints and totalPoints. The handler
            // then filters the map again on its own, so out-of-range entries are dropped without
            // any message.
            Button(
                onClick = {
                    // Keep only entries whose points are within 10..10000
                    val validEntries = panaPointsMap.value.filter { (_, value) ->
                        val intVal = value.toIntOrNull() ?: 0
                        // Both bounds are inclusive. Blank or non-numeric text parses to 0 and is
                        // dropped. For example, {"128":"50","137":"5","146":"x"} keeps only "128".
                        intVal in 10..10000
                    }

                    // Nothing valid to submit
                    if (validEntries.isEmpty()) {
                        // Returns without placing a bet or changing isLoading, so the press has no
                        // visible effect.
                        return@Button
                    }

                    // 1. Handle Single Entry
                    if (validEntries.size == 1) {
                        // With exactly one valid entry, that entry is sent through placeSingleBet
                        // rather than as a one-item bulk list.
                        val entry = validEntries.entries.first()
                        val bid = entry.key
                        // The value already parsed to an in-range number in the filter, so amt is
                        // between 10 and 10000 here.
                        val amt = entry.value.toIntOrNull() ?: 0

                        // The market type is the selected bet type's name in lower case, read at
                        // click time rather than when the row was composed.
                        betPlacingViewModel.placeSingleBet(
                            gameId = gameId,
                            gameTypeId = gameTypeId,
                            marketType = viewModel.selectedBetType.value.name.lowercase(),
                            bidNumber = bid,
                            points = amt
                        )
                    } else {
                        // 2. Handle Bulk Entries
                        val bulkEntries = validEntries.map { entry ->
                            val bid = entry.key
                            // Every bulk entry passed the same range check, so each amount is
                            // between 10 and 10000.
                            val amt = entry.value.toIntOrNull() ?: 0
                            // Each bulk entry carries its own gameTypeId and market type, while
                            // gameId is passed once on the bulk call.
                            BulkBidRequest(
                                gameTypeId = gameTypeId,
                                marketType = viewModel.selectedBetType.value.name.lowercase(),
                                bidNumber = bid,
                                points = amt
                            )
                        }

                        // The bids are sent in the map's iteration order, with one request
                        // covering all of them.
                        betPlacingViewModel.placeBulkBets(
                            gameId = gameId,
                            bids = bulkEntries
                        )
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                enabled = isButtonEnabled,
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.primary
                )
            ) {
                Text(
                    "Submit",
                    style = MaterialTheme.typography.labelLarge,
                    fontWeight = FontWeight.Medium
                )
            }
        }
    }
}
