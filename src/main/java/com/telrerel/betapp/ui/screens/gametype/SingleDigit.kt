/*
 * Builds the single digit betting screen: typed points plus keypad taps record bets in
 * SingleDigitViewModel, and the submit bar sends them through BetPlacingViewModel. The three view
 * models come from Koin. HomeViewModel supplies the session status that picks the default bet type
 * and also the min and max points for the game type. In Easy mode a valid tap adds to
 * viewModel.bets, and in Special mode taps edit specialModeSelections. On submit, the active
 * collection becomes BulkBidRequest items, sent as one single-bet call or one bulk call. The
 * placing state feeds BetResultDialog, and Success clears the entries.
 */
package com.telrerel.betapp.ui.screens.gametype

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.telrerel.betapp.data.model.GameActivityStatus
import com.telrerel.betapp.data.repository.BulkBidRequest
import com.telrerel.betapp.ui.viewmodel.BetPlacingState
import com.telrerel.betapp.ui.viewmodel.BetPlacingViewModel
import com.telrerel.betapp.ui.viewmodel.BetType
import com.telrerel.betapp.ui.viewmodel.GameMode
import com.telrerel.betapp.ui.viewmodel.HomeViewModel
import com.telrerel.betapp.ui.viewmodel.SingleDigitViewModel
import org.koin.compose.koinInject

/**
 * Single digit bets on the keypad. In Easy mode each tap adds a bet with the entered points; in
 * Special mode a tap selects a digit with those points, and a second tap removes it.
 */
@Composable
fun SingleDigitScreen(gameId: Int, gameTypeId: Int, navController: NavHostController) {
    val viewModel: SingleDigitViewModel = koinInject()
    val betPlacingViewModel: BetPlacingViewModel = koinInject()
    val homeViewModel: HomeViewModel = koinInject()
    val betPlacingState by betPlacingViewModel.betPlacingState.collectAsState()

    val isOpenSessionActive =
        homeViewModel.getGameActivityStatus(gameId) == GameActivityStatus.BET_RUNNING
    // The effect runs on first composition and again only when the computed status changes, so a
    // bet type picked by hand in BetTypeSelector stays until the status flips.
    LaunchedEffect(isOpenSessionActive) {
        viewModel.setBetType(if (isOpenSessionActive) BetType.OPEN else BetType.CLOSE)
    }
    // A gameTypeId of 0 or less skips the lookup and uses 1..10000.
    val (minPoints, maxPoints) = if (gameTypeId > 0) {
        homeViewModel.getGameTypeMinMaxPoints(gameTypeId)
    } else {
        Pair(1, 10000)
    }

    var pointsInput by remember { mutableStateOf("") }
    // Set from betPlacingState below and handed to BetResultDialog as a state holder.
    val result = remember { mutableStateOf<Pair<String, String>?>(null) }

    // Keyed on the state value. On Success the entries are cleared and resetState is called, which
    // changes the state and reruns this effect. A null resultText leaves result unchanged, so the
    // last text is kept.
    LaunchedEffect(betPlacingState) {
        betPlacingState.resultText()?.let { result.value = it }
        if (betPlacingState is BetPlacingState.Success) {
            viewModel.clearAll()
            betPlacingViewModel.resetState()
        }
    }
    BetResultDialog(result, betPlacingViewModel)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    ) {
        ModeSelector(
            selectedMode = viewModel.currentMode.value,
            onModeSelected = { viewModel.setMode(it) }
        )
        if (viewModel.currentMode.value == GameMode.SPECIAL) {
            SpecialModeDateHeader()
        }
        BetTypeSelector(
            selectedBetType = viewModel.selectedBetType.value,
            onBetTypeSelected = { viewModel.setBetType(it) },
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            isOpenSessionActive = isOpenSessionActive
        )

        LazyColumn(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
        ) {
            item {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // Empty or unparsable input, including digit strings too long for Int, counts
                    // as 0. The empty field is not flagged, but with the default 1..10000 its 0 is
                    // out of range, so keypad taps do nothing. With 1..10000, typing "5" is
                    // accepted, and typing "0" shows an error.
                    val points = pointsInput.toIntOrNull() ?: 0
                    val isValidPoints = points in minPoints..maxPoints || pointsInput.isEmpty()
                    OutlinedTextField(
                        value = pointsInput,
                        onValueChange = { text ->
                            if (text.all { it.isDigit() }) pointsInput = text
                        },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("Points ($minPoints - $maxPoints)") },
                        isError = !isValidPoints,
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
                    )
                    // Easy mode passes an empty map, so no digit shows as selected.
                    KeypadGrid(
                        selectedDigits = if (viewModel.currentMode.value == GameMode.SPECIAL) {
                            viewModel.specialModeSelections
                        } else {
                            emptyMap()
                        },
                        onDigitSelected = { digit ->
                            when (viewModel.currentMode.value) {
                                // When the points are out of range, the tap is ignored.
                                GameMode.EASY -> if (points in minPoints..maxPoints) {
                                    viewModel.addEasyModeBet(digit, points)
                                }
                                // A tap on a digit that is already selected calls
                                // updateSpecialModeDigit with 0, whatever points are typed. An
                                // unselected digit is set only when the points are in range.
                                GameMode.SPECIAL -> if (viewModel.specialModeSelections.containsKey(digit)) {
                                    viewModel.updateSpecialModeDigit(digit, 0)
                                } else if (points in minPoints..maxPoints) {
                                    viewModel.updateSpecialModeDigit(digit, points)
                                }
                            }
                        }
                    )
                    if (viewModel.currentMode.value == GameMode.EASY && viewModel.bets.isNotEmpty()) {
                        BetsList(
                            bets = viewModel.bets,
                            onRemoveBet = { viewModel.removeBet(it) }
                        )
                    }
                }
            }
        }

        BetSummaryAndSubmit(
            totalBids = viewModel.getTotalBids(),
            totalPoints = viewModel.getTotalPoints(),
            onSubmit = {
                // Easy bets keep the type they were added with; special selections take the
                // selected one. One bid goes alone, more go in one bulk call.
                val bids = when (viewModel.currentMode.value) {
                    // Each Easy bet keeps its own type, while Special selections all take the bet
                    // type selected at submit time.
                    GameMode.EASY -> viewModel.bets.map { bet ->
                        BulkBidRequest(gameTypeId, bet.type.name.lowercase(), bet.digit, bet.points)
                    }
                    GameMode.SPECIAL -> viewModel.specialModeSelections.map { (digit, points) ->
                        BulkBidRequest(gameTypeId, viewModel.selectedBetType.value.name.lowercase(), digit, points)
                    }
                }
                if (bids.size == 1) {
                    // A single bid is unpacked into placeSingleBet's arguments. With zero bids,
                    // neither branch runs and nothing is sent.
                    val bid = bids[0]
                    betPlacingViewModel.placeSingleBet(gameId, bid.gameTypeId, bid.marketType, bid.bidNumber, bid.points)
                } else if (bids.size > 1) {
                    betPlacingViewModel.placeBulkBets(gameId, bids)
                }
            },
            modifier = Modifier.padding(16.dp),
            navController = navController
        )
    }
}
