/*
 * Renders a screen for betting on pana numbers in bulk. The user types a points value and taps a
 * digit from 0 to 9, and each pana returned by getPanaNumbersForDigit for that digit is written
 * into the shared specialModeSelections map of SingleDigitViewModel. The outer screen reads bid
 * and point totals from that same map. On submit it sends one bet when the map has exactly one
 * entry, or a list of bulk bids when it has more. Changes in BetPlacingViewModel's state feed a
 * result dialog, and a Success clears the selections and resets the bet state.
 */
package com.telrerel.betapp.ui.screens.gametype

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.LocalTextStyle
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.telrerel.betapp.data.model.GameActivityStatus
import com.telrerel.betapp.ui.viewmodel.BetPlacingViewModel
import com.telrerel.betapp.ui.viewmodel.BetType
import com.telrerel.betapp.ui.viewmodel.HomeViewModel
import com.telrerel.betapp.ui.viewmodel.SingleDigitViewModel
import org.koin.compose.koinInject

@Composable
fun SinglePanaBulkScreen(
    gameId: Int,
    gameTypeId: Int,
    navController: NavHostController
) {
    // The same singleDigitViewModel object is handed to SpecialModeContentPanaBulk below, so the
    // totals and the submitted bets here read exactly the map that the digit taps fill.
    val singleDigitViewModel: SingleDigitViewModel = koinInject()
    val betPlacingViewModel: BetPlacingViewModel = koinInject()
    val homeViewModel: HomeViewModel = koinInject()

    val betPlacingState by betPlacingViewModel.betPlacingState.collectAsState()
    // Only BET_RUNNING counts as an open session; every other status is treated as closed and
    // selects CLOSE.
    val isOpenSessionActive = homeViewModel.getGameActivityStatus(gameId) == GameActivityStatus.BET_RUNNING

    // Keyed on the flag, this runs on first composition and again only when the session status
    // flips, so a manual pick in BetTypeSelector holds until then.
    LaunchedEffect(isOpenSessionActive) {
        if (isOpenSessionActive) {
            singleDigitViewModel.setBetType(BetType.OPEN)
        } else {
            singleDigitViewModel.setBetType(BetType.CLOSE)
        }
    }
    // The result of the last request, as the other bet screens show it.
    val result = remember { mutableStateOf<Pair<String, String>?>(null) }
    BetResultDialog(result, betPlacingViewModel)

    Column(modifier = Modifier
        .fillMaxSize()
        .background(MaterialTheme.colorScheme.background)) {
        // weight(1f) gives the list the leftover height, which keeps BetSummaryAndSubmit pinned
        // under it instead of being pushed off screen.
        LazyColumn(modifier = Modifier
            .weight(1f)
            .fillMaxWidth()) {
            item {
                BetTypeSelector(
                    selectedBetType = singleDigitViewModel.selectedBetType.value,
                    onBetTypeSelected = { singleDigitViewModel.setBetType(it) },
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    isOpenSessionActive = isOpenSessionActive
                )
            }
            item {
                SpecialModeContentPanaBulk(singleDigitViewModel, gameTypeId)
            }
        }

        // Both totals are recomputed from the map on each recomposition; for example, entries of
        // 10 and 25 points give 2 bids and 35 points.
        val totalBids = singleDigitViewModel.specialModeSelections.size
        val totalPoints = singleDigitViewModel.specialModeSelections.values.sum()

        BetSummaryAndSubmit(
            totalBids = totalBids,
            totalPoints = totalPoints,
            onSubmit = {
                if (singleDigitViewModel.specialModeSelections.size == 1) {
                    val (number, points) = singleDigitViewModel.specialModeSelections.entries.first()
                    betPlacingViewModel.placeSingleBet(
                        gameId = gameId,
                        gameTypeId = gameTypeId,
                        marketType = singleDigitViewModel.selectedBetType.value.name.lowercase(),
                        bidNumber = number,
                        points = points
                    )
                } else if (singleDigitViewModel.specialModeSelections.size > 1) {
                    // Each map entry becomes one BulkBidRequest, and all of them share the same
                    // game type and market type.
                    val bulkBids = singleDigitViewModel.specialModeSelections.map { (number, points) ->
                        com.telrerel.betapp.data.repository.BulkBidRequest(
                            gameTypeId = gameTypeId,
                            marketType = singleDigitViewModel.selectedBetType.value.name.lowercase(),
                            bidNumber = number,
                            points = points
                        )
                    }
                    betPlacingViewModel.placeBulkBets(gameId, bulkBids)
                }
            },
            modifier = Modifier.padding(16.dp),
            navController = navController
        )

        // Runs whenever betPlacingState changes, and a non-null resultText is copied into the
        // dialog state. After a Success, the selections are cleared and the state is reset, so the
        // next submission's result shows up as a fresh change.
        LaunchedEffect(betPlacingState) {
            betPlacingState.resultText()?.let { result.value = it }
            if (betPlacingState is com.telrerel.betapp.ui.viewmodel.BetPlacingState.Success) {
                singleDigitViewModel.clearAll()
                betPlacingViewModel.resetState()
            }
        }
    }
}

@Composable
fun SpecialModeContentPanaBulk(viewModel: SingleDigitViewModel, gameTypeId: Int = 0) {
    val homeViewModel: HomeViewModel = koinInject()
    // A positive game type takes its limits from HomeViewModel; any other value uses 1 to 10000.
    val (minPoints, maxPoints) = if (gameTypeId > 0) {
        homeViewModel.getGameTypeMinMaxPoints(gameTypeId)
    } else {
        1 to 10000
    }

    // These values exist only in this composable: selectedDigit and panaNumbers record which
    // digit's panas were written last, so a repeat tap can add to them.
    var selectedDigit by remember { mutableStateOf("") }
    var pointsInput by remember { mutableStateOf("") }
    var panaNumbers by remember { mutableStateOf<List<String>>(emptyList()) }

    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Text("Enter Points:", fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.labelMedium, modifier = Modifier.padding(bottom = 8.dp))

        // Empty input counts as valid, so no error shows before typing. The tap handler parses the
        // input separately, though, so empty text becomes 0 and is rejected whenever 0 is below
        // minPoints.
        val isValidPoints = (pointsInput.toIntOrNull() ?: 0) in minPoints..maxPoints || pointsInput.isEmpty()

        OutlinedTextField(
            value = pointsInput,
            onValueChange = { newValue -> if (newValue.all { ch -> ch.isDigit() }) pointsInput = newValue },
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text("Enter points") },
            isError = pointsInput.isNotEmpty() && !isValidPoints,
            supportingText = {
                if (pointsInput.isNotEmpty() && !isValidPoints) {
                    Text("Points must be between $minPoints - $maxPoints", color = Color.Red, fontSize = 12.sp)
                }
            },
            textStyle = LocalTextStyle.current.copy(
                color = if (pointsInput.isNotEmpty() && !isValidPoints) Color.Red else MaterialTheme.colorScheme.onSurface,
                fontSize = 16.sp
            ),
            keyboardOptions = androidx.compose.foundation.text.KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true,
            shape = RoundedCornerShape(12.dp)
        )

        Spacer(modifier = Modifier.height(16.dp))

        Text("Select Digit:", fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.labelMedium, modifier = Modifier.padding(bottom = 8.dp))

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Chunking ten digits by five columns gives two full rows, so the filler spacers after
            // each row add nothing here.
            val digits = (0..9).toList()
            val columns = 5
            digits.chunked(columns).forEach { row ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    row.forEach { digit ->
                        val digitStr = digit.toString()
                        // A tap does nothing at all, not even select the digit, unless the current
                        // points fall within minPoints..maxPoints.
                        PanaDigitButton(
                            digit = digitStr,
                            isSelected = selectedDigit == digitStr,
                            onClick = {
                                val points = pointsInput.toIntOrNull() ?: 0
                                if (points in minPoints..maxPoints) {
                                    // Tapping the selected digit again adds the points to each of its panas
                                    if (selectedDigit == digitStr) {
                                        // A repeat tap on the selected digit adds to each of its
                                        // panas. For example, 50 points followed by a second tap
                                        // with 20 leaves each pana at 70.
                                        panaNumbers.forEach { panaNumber ->
                                            val currentPoints = viewModel.specialModeSelections[panaNumber] ?: 0
                                            // currentPoints falls back to 0 for a pana that is
                                            // missing from the map, for example one removed
                                            // through the selections list, so the add re-creates
                                            // it with just the new points.
                                            viewModel.updateSpecialModeDigit(panaNumber, currentPoints + points)
                                        }
                                    } else {
                                        // Picking a different digit writes only that digit's panas
                                        // at the plain points value; entries from earlier digits
                                        // are left in the map and stay in the totals.
                                        selectedDigit = digitStr
                                        // panaNumbers is stored so a later repeat tap can reach
                                        // the same panas without calling getPanaNumbersForDigit
                                        // again.
                                        panaNumbers = getPanaNumbersForDigit(digitStr)
                                        panaNumbers.forEach { panaNumber ->
                                            viewModel.updateSpecialModeDigit(panaNumber, points)
                                        }
                                    }
                                }
                            },
                            modifier = Modifier
                                .weight(1f)
                                .aspectRatio(1f)
                        )
                    }
                    (0 until columns - row.size).forEach { _ ->
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }
        }

        Spacer(modifier = Modifier.height(16.dp))
        // Clear all empties the map and also resets the local digit state, so the next tap on any
        // digit counts as a fresh selection rather than an add.
        if (viewModel.specialModeSelections.isNotEmpty()) {
            SpecialModeSelectionsList(
                selections = viewModel.specialModeSelections,
                betType = viewModel.selectedBetType.value,
                onClearAll = {
                    viewModel.clearSpecialMode()
                    selectedDigit = ""
                    panaNumbers = emptyList()
                }
            )
        }
    }
}

/**
 * Draws one square digit card; its border width, border colour, container colour, elevation and
 * text colour all switch together on isSelected.
 */
@Composable
fun PanaDigitButton(
    digit: String,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Card(
        modifier = modifier
            .clickable { onClick() }
            .border(
                width = if (isSelected) 2.dp else 1.dp,
                color = if (isSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline,
                shape = RoundedCornerShape(8.dp)
            ),
        colors = CardDefaults.cardColors(
            containerColor = if (isSelected) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surface
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = if (isSelected) 4.dp else 1.dp
        )
    ) {
        // fillMaxSize inside the card, combined with the caller's aspectRatio(1f), centres the
        // digit in a square cell.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = digit,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                color = if (isSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface
            )
        }
    }
}
