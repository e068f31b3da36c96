/*
 * Builds the jodi bulk betting screen, where the player enters points for two-digit numbers and
 * submits them as one bet or as a bulk bet. JodiBulkScreen stacks a scrollable list (bet type
 * selector and entry content) above a summary bar, and reads its totals from
 * SingleDigitViewModel.specialModeSelections. SpecialModeContentJodiBulk draws a grid of the
 * numbers 00 to 99 with a points field each, keeps the typed values in its own map and copies that
 * map into the view model on every edit. Both composables watch the shared BetPlacingState: a
 * submit calls placeSingleBet or placeBulkBets, and the Success state clears the entries and
 * resets the state.
 */
package com.telrerel.betapp.ui.screens.gametype

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController

import com.telrerel.betapp.data.model.GameActivityStatus
import com.telrerel.betapp.data.repository.BulkBidRequest
import com.telrerel.betapp.ui.components.InfoDialog
import com.telrerel.betapp.ui.viewmodel.BetPlacingState
import com.telrerel.betapp.ui.viewmodel.BetPlacingViewModel
import com.telrerel.betapp.ui.viewmodel.BetType
import com.telrerel.betapp.ui.viewmodel.HomeViewModel
import com.telrerel.betapp.ui.viewmodel.SingleDigitViewModel

import org.koin.compose.koinInject

/**
 * Uses the game's activity status to choose the OPEN or CLOSE bet type, then sends the view
 * model's current selections as one bet or a bulk bet when the user submits.
 */
@Composable
fun JodiBulkScreen(gameId: Int, gameTypeId: Int,navController: NavHostController) {
    val viewModel = koinInject<SingleDigitViewModel>()
    val betPlacingViewModel = koinInject<BetPlacingViewModel>()
    val homeViewModel = koinInject<HomeViewModel>()
    // collectAsState makes this composable recompose whenever the bet placing view model emits a
    // new state, so the clearing effect at the bottom can respond to it.
    val betPlacingState by betPlacingViewModel.betPlacingState.collectAsState()

    // Only BET_RUNNING counts as an open session; every other status, including unknown ones,
    // sends the screen down the CLOSE path.
    val isOpenSessionActive =
        homeViewModel.getGameActivityStatus(gameId) == GameActivityStatus.BET_RUNNING
    // Keyed on the boolean, so the bet type is set once on entry and again only when the status
    // flips, not on every recomposition.
    LaunchedEffect(isOpenSessionActive) {
        if (isOpenSessionActive) {
            viewModel.setBetType(BetType.OPEN)
        } else {
            viewModel.setBetType(BetType.CLOSE)
        }
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    ) {
        // weight(1f) gives the list whatever height is left after the summary bar, which keeps the
        // bar pinned at the bottom.
        LazyColumn(
            modifier = Modifier.weight(1f).fillMaxWidth()
        ) {
            item {
                BetTypeSelectorItem(viewModel, isOpenSessionActive)
            }
            item{
                SpecialModeContentItem(viewModel, gameTypeId, gameId)
            }

        }

        // Both totals come straight from the selections map: for example {"12" to 50, "34" to 20}
        // shows 2 bids and 70 points. With no selections, onSubmit does nothing.
        BetSummaryAndSubmit(
            totalBids = viewModel.specialModeSelections.size,
            totalPoints = viewModel.specialModeSelections.values.sum(),
            onSubmit = {
                // Handle single vs bulk bets
                if (viewModel.specialModeSelections.size == 1) {
                    // With exactly one selection, its only entry is destructured into number and
                    // points and sent through the single-bet call.
                    val (digits, points) = viewModel.specialModeSelections.entries.first()
                    // marketType is the enum constant's name in lower case, so BetType.OPEN is
                    // sent as "open".
                    betPlacingViewModel.placeSingleBet(
                        gameId = gameId,
                        gameTypeId = gameTypeId,
                        marketType = viewModel.selectedBetType.value.name.lowercase(),
                        bidNumber = digits,
                        points = points
                    )
                } else if (viewModel.specialModeSelections.size > 1) {
                    // Every selection shares the same game type and bet type, and only the digits
                    // and points vary per request.
                    val bulkBids = viewModel.specialModeSelections.map { (digits, points) ->
                        BulkBidRequest(
                            gameTypeId = gameTypeId,
                            marketType = viewModel.selectedBetType.value.name.lowercase(),
                            bidNumber = digits,
                            points = points
                        )
                    }
                    // gameId is passed once for the whole batch, because each BulkBidRequest
                    // carries only the game type, market, number and points.
                    betPlacingViewModel.placeBulkBets(
                        gameId = gameId,
                        bids = bulkBids
                    )
                }
            },
            modifier = Modifier.padding(16.dp),
            navController = navController
        )

        // Clear selections once bets are placed
        LaunchedEffect(betPlacingState) {
            // Clearing happens only on Success, so entries survive an Error and the user can
            // retry. The reset afterwards moves the shared state off Success.
            if (betPlacingState is BetPlacingState.Success) {
                viewModel.clearAll()
                betPlacingViewModel.resetState()
            }
        }
    }

}
/**
 * Keeps its own map of typed points per jodi, checks them against the game type's point limits,
 * and shows dialogs and a spinner that follow the bet placing state.
 */
@Composable
fun SpecialModeContentJodiBulk(viewModel: SingleDigitViewModel, gameTypeId: Int = 0, gameId: Int = 1) {
    val homeViewModel = koinInject<HomeViewModel>()

    // Get min/max points for this game type
    val (minPoints, maxPoints) = if (gameTypeId > 0) {
        // A positive gameTypeId takes its limits from the home view model. The default 0, or any
        // negative id, falls back to a range of 1 to 10000.
        homeViewModel.getGameTypeMinMaxPoints(gameTypeId)
    } else {
        Pair(1, 10000)
    }

    // Map to store jodi number -> points value
    var jodiPointsMap by remember { mutableStateOf<Map<String, String>>(emptyMap()) }
    // Drawn in place of the Submit button while a request is in flight.
    var isLoading by remember { mutableStateOf(false) }
    var showSuccessDialog by remember { mutableStateOf(false) }
    // The Error state turns this flag on and fills errorMessage. They are read only by the error
    // dialog, which turns the flag off again.
    var showErrorDialog by remember { mutableStateOf(false) }
    var errorMessage by remember { mutableStateOf("") }

    // Get bet placing view model for API calls
    val betPlacingViewModel = koinInject<BetPlacingViewModel>()
    // Also observed by JodiBulkScreen, so both composables react to the same Success.
    val betPlacingState by betPlacingViewModel.betPlacingState.collectAsState()

    // Handle bet placing state changes
    LaunchedEffect(betPlacingState) {
        // Loading turns the spinner on; Success and Error turn it off and open their dialogs; any
        // other state only turns it off.
        when (val state = betPlacingState) {
            is BetPlacingState.Loading -> {
                isLoading = true
            }
            is BetPlacingState.Success -> {
                isLoading = false
                showSuccessDialog = true
            }
            is BetPlacingState.Error -> {
                // The state's message is itself an object, and its message field is the text shown
                // in the dialog.
                errorMessage = state.message.message
                isLoading = false
                showErrorDialog = true
            }
            else -> {
                isLoading = false
            }
        }
    }

    // Success dialog
    if (showSuccessDialog) {
        // Confirming clears the local map and the view model's special-mode entries and resets the
        // shared state, so the next submit starts from empty fields.
        InfoDialog(
            showDialog = true,
            title = "Success",
            message = "Bids Placed Successfully",
            onConfirm = {
                showSuccessDialog = false
                betPlacingViewModel.resetState()
                jodiPointsMap = emptyMap()
                viewModel.clearSpecialMode()
            }
        )
    }

    // Error dialog
    if (showErrorDialog) {
        // Confirming only closes the dialog and resets the state, so the typed points remain for
        // another attempt.
        InfoDialog(
            showDialog = true,
            title = "Error",
            message = errorMessage,
            onConfirm = {
                showErrorDialog = false
                betPlacingViewModel.resetState()
            }
        )
    }

    // Generate all 2-digit combinations: 00-99
    val jodiNumbers = remember { (0..99).map { String.format("%02d", it) } }

    // The grid sits inside the screen's list, so it gets a bounded height and scrolls on its own,
    // with the summary card below it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
    ) {
        // The grid sits inside the screen's list, so it gets a bounded height and scrolls on its
        // own, with the summary card below it.
        LazyColumn(
            modifier = Modifier.fillMaxWidth().heightIn(max = 400.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Split into pairs for two-column layout
            val jodiPairs = jodiNumbers.chunked(2)
            // chunked(2) turns the 100 numbers into 50 rows: row 0 is "00" and "01", row 49 is
            // "98" and "99".
            items(jodiPairs.size) { index ->
                val jodiPair = jodiPairs[index]
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Each cell takes half the row's width through weight(1f), with a fixed-width
                    // label followed by a field that fills the rest.
                    jodiPair.forEach { jodi ->
                        Row(
                            modifier = Modifier.weight(1f),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Jodi number label
                            Text(
                                text = jodi,
                                modifier = Modifier.width(60.dp),
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Bold,
                                textAlign = androidx.compose.ui.text.style.TextAlign.Center
                            )

                            // Spacing between the number label and its points field.
                            Spacer(modifier = Modifier.width(8.dp))

                            // Points text field
                            OutlinedTextField(
                                value = jodiPointsMap[jodi] ?: "",
                                onValueChange = { newValue ->
                                    // Only allow numeric input
                                    if (newValue.isEmpty() || newValue.all { it.isDigit() }) {
                                        // A changed copy is assigned instead of editing the map in
                                        // place, because the state holder only triggers
                                        // recomposition when it gets a new value. Clearing a field
                                        // removes its key, so empty fields never reach the totals.
                                        jodiPointsMap = jodiPointsMap.toMutableMap().apply {
                                            if (newValue.isEmpty()) {
                                                remove(jodi)
                                            } else {
                                                put(jodi, newValue)
                                            }
                                        }
                                        // Every accepted edit copies the whole map into the view
                                        // model, which keeps the screen-level selections in step
                                        // with the grid.
                                        viewModel.setSpecialModeSelections(jodiPointsMap)
                                    }
                                },
                                modifier = Modifier.height(56.dp).weight(1f),
                                placeholder = {
                                    Text(
                                        text = "Points",
                                        fontSize = 14.sp,
                                        color = MaterialTheme.colorScheme.onSurfaceVariant
                                    )
                                },
                                keyboardOptions = KeyboardOptions(
                                    keyboardType = KeyboardType.Number
                                ),
                                singleLine = true,
                                shape = RoundedCornerShape(8.dp),
                                colors = OutlinedTextFieldDefaults.colors(
                                    unfocusedBorderColor = MaterialTheme.colorScheme.outline,
                                    focusedBorderColor = MaterialTheme.colorScheme.primary,
                                    focusedTextColor = MaterialTheme.colorScheme.onSurface,
                                    unfocusedTextColor = MaterialTheme.colorScheme.onSurface
                                )
                            )
                        }
                    }

                    // If only one item in the pair, add an empty space
                    if (jodiPair.size == 1) {
                        // Fills the second half of a row holding only one number, so a lone cell
                        // keeps half the width. With exactly 100 numbers every row holds two.
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }
        }

        // Gap between the grid and the summary card.
        Spacer(modifier = Modifier.height(12.dp))
        // The summary card and Submit button appear only after at least one field holds a value.
        if(jodiPointsMap.isNotEmpty()){
            // Unparsable values count as zero: "50", "20" and "007" sum to 77. A digit string too
            // long for an Int also adds nothing, because toIntOrNull returns null on overflow.
            val totalPoints = jodiPointsMap.values.sumOf { it.toIntOrNull() ?: 0 }
            // A zero value is tolerated so the button is not blocked by it. Any other value must
            // lie within the limits: with 10..1000, a "5" disables Submit until it is changed.
            val hasValidPoints = jodiPointsMap.values.all { pointsStr ->
                val points = pointsStr.toIntOrNull() ?: 0
                points == 0 || (points in minPoints..maxPoints)
            }

            // Elevated card that holds the total on the left and the submit control on the right.
            Card(
                modifier = Modifier.fillMaxWidth(),
                elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.surfaceVariant
                )
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Stacks the "Total Points:" label above the running total.
                    Column(
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = "Total Points:",
                            modifier = Modifier.padding(bottom = 5.dp),
                            color = MaterialTheme.colorScheme.onSurface,
                            fontWeight = FontWeight.Normal,
                            style = MaterialTheme.typography.labelMedium
                        )
                        Text(
                            text = totalPoints.toString(),
                            color = MaterialTheme.colorScheme.onSurface,
                            fontWeight = FontWeight.Medium,
                            style = MaterialTheme.typography.labelLarge
                        )
                    }

                    // Thin divider between the total and the submit control.
                    VerticalDivider(
                        modifier = Modifier
                            .height(48.dp)
                            .padding(horizontal = 8.dp),
                        thickness = 1.dp,
                        color = MaterialTheme.colorScheme.outlineVariant
                    )

                    // While a request is in flight, a spinner takes the button's place and width,
                    // so a second submit cannot start.
                    if (isLoading) {
                        Box(
                            modifier = Modifier.weight(1f).size(40.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(28.dp),
                                color = MaterialTheme.colorScheme.primary,
                                strokeWidth = 3.dp
                            )
                        }
                    } else {
                        // Submit needs every value valid, a total above zero and no request in
                        // flight. The click sends only the entries inside the limits, so zero
                        // entries are dropped: {"12" to "50", "34" to "0"} with limits 10..1000
                        // sends "12" alone as a single bet.
                        Button(
                            onClick = {
                                val validJodis = jodiPointsMap.filter {
                                    val points = it.value.toIntOrNull() ?: 0
                                    points in minPoints..maxPoints
                                }
                                if (validJodis.isNotEmpty()) {
                                    // One valid entry goes through the single-bet call; two or
                                    // more are grouped into one bulk request.
                                    if (validJodis.size == 1) {
                                        val (jodi, pointsStr) = validJodis.entries.first()
                                        betPlacingViewModel.placeSingleBet(
                                            gameId = gameId,
                                            gameTypeId = gameTypeId,
                                            marketType = viewModel.selectedBetType.value.name.lowercase(),
                                            bidNumber = jodi,
                                            points = pointsStr.toIntOrNull() ?: 0
                                        )
                                    } else {
                                        // Multi-bet - use bulk API
                                        val bulkBids = validJodis.map { (jodi, pointsStr) ->
                                            BulkBidRequest(
                                                gameTypeId = gameTypeId,
                                                marketType = viewModel.selectedBetType.value.name.lowercase(),
                                                bidNumber = jodi,
                                                points = pointsStr.toIntOrNull() ?: 0
                                            )
                                        }
                                        // Every request in the batch shares this screen's game
                                        // type and bet type; only the number and points vary.
                                        betPlacingViewModel.placeBulkBets(
                                            gameId = gameId,
                                            bids = bulkBids
                                        )
                                    }
                                }
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(48.dp),
                            enabled = hasValidPoints && totalPoints > 0 && !isLoading,
                            shape = RoundedCornerShape(8.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = MaterialTheme.colorScheme.primary
                            )
                        ) {
                            Text(text = "Submit")
                        }
                    }
                }
            }
        }
    }
}
