/*
 * Builds the double pana betting screen on one list of panas grouped by digit, parsed from
 * getDoublePanaJson. DoublePanaScreen switches between two modes. In easy mode the user adds bets
 * one at a time into SingleDigitViewModel and submits them through BetSummaryAndSubmit. In special
 * mode points typed per pana go into a map hoisted to the screen. Both paths place bets through
 * BetPlacingViewModel, and the screen watches that state to show a result dialog and, on success,
 * clear bets, map and state.
 */
package com.telrerel.betapp.ui.screens.gametype

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.font.FontWeight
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
import com.telrerel.betapp.utils.getDoublePanaJson
import org.json.JSONObject
import org.koin.compose.koinInject

/**
 * Double pana screen: the counterpart of SinglePanaScreen over the double pana list.
 */
@Composable
fun DoublePanaScreen(gameId: Int, gameTypeId: Int, navController: NavHostController) {
    val viewModel: SingleDigitViewModel = koinInject()
    val betPlacingViewModel: BetPlacingViewModel = koinInject()
    val homeViewModel: HomeViewModel = koinInject()
    val betPlacingState by betPlacingViewModel.betPlacingState.collectAsState()

    // The open session counts as active only when HomeViewModel reports BET_RUNNING for this game;
    // any other status disables OPEN in BetTypeSelector.
    val isOpenSessionActive =
        homeViewModel.getGameActivityStatus(gameId) == GameActivityStatus.BET_RUNNING
    // Keyed on the flag, so this runs on first composition and again whenever the session changes.
    // Each run replaces whichever bet type was selected with OPEN or CLOSE.
    LaunchedEffect(isOpenSessionActive) {
        viewModel.setBetType(if (isOpenSessionActive) BetType.OPEN else BetType.CLOSE)
    }

    // Special-mode points keyed by pana. Holding the map here lets a successful submit empty it
    // and keeps it across switches between modes.
    val panaPointsMap = remember { mutableStateOf<Map<String, String>>(emptyMap()) }
    // Loading flag passed only to special mode; easy mode's submit bar reads loading from the view
    // model itself.
    val isLoading = remember { mutableStateOf(false) }
    // Title and message of the last finished request. The dialog shows it until its OK button sets
    // it back to null.
    val result = remember { mutableStateOf<Pair<String, String>?>(null) }

    // Runs on every state change, keeping isLoading equal to whether the state is Loading.
    LaunchedEffect(betPlacingState) {
        isLoading.value = betPlacingState is BetPlacingState.Loading
        // result is only overwritten when resultText returns a pair, so the dialog stays up after
        // the state moves on, including after resetState below.
        betPlacingState.resultText()?.let { result.value = it }
        // Only Success clears the easy bets and the special points map; after an Error the entries
        // stay in place.
        if (betPlacingState is BetPlacingState.Success) {
            viewModel.clearAll()
            panaPointsMap.value = emptyMap()
            betPlacingViewModel.resetState()
        }
    }
    BetResultDialog(result, betPlacingViewModel)

    // The weighted inner column takes whatever space the easy-mode submit bar leaves, which keeps
    // that bar at the bottom.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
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
            // Only special mode receives the hoisted points map and loading flag.
            when (viewModel.currentMode.value) {
                GameMode.EASY -> EasyModeContentDoublePana(viewModel, gameTypeId)
                GameMode.SPECIAL -> SpecialModeContentDoublePana(
                    viewModel, betPlacingViewModel, gameId, gameTypeId, panaPointsMap, isLoading
                )
            }
        }

        // Special mode submits from its own summary card.
        if (viewModel.currentMode.value == GameMode.EASY) {
            // Each easy bet becomes a BulkBidRequest with its bet type name lowercased, so OPEN
            // becomes "open". A single request goes to placeSingleBet with fields read back from
            // it, two or more go as one bulk call, and an empty list sends nothing.
            BetSummaryAndSubmit(
                totalBids = viewModel.getTotalBids(),
                totalPoints = viewModel.getTotalPoints(),
                onSubmit = {
                    val bids = viewModel.bets.map { bet ->
                        BulkBidRequest(gameTypeId, bet.type.name.lowercase(), bet.digit, bet.points)
                    }
                    if (bids.size == 1) {
                        val bid = bids[0]
                        betPlacingViewModel.placeSingleBet(gameId, gameTypeId, bid.marketType, bid.bidNumber, bid.points)
                    } else if (bids.size > 1) {
                        betPlacingViewModel.placeBulkBets(gameId, bids)
                    }
                },
                modifier = Modifier.padding(16.dp),
                navController = navController
            )
        }
    }
}

/**
 * Easy Mode: enter a double pana (with suggestions from the list) and points, then add it as a bet.
 */
@Composable
fun EasyModeContentDoublePana(viewModel: SingleDigitViewModel, gameTypeId: Int = 0) {
    val homeViewModel: HomeViewModel = koinInject()
    // A positive gameTypeId reads the point limits from HomeViewModel; the default of 0 falls back
    // to 1..10000.
    val (minPoints, maxPoints) = if (gameTypeId > 0) {
        homeViewModel.getGameTypeMinMaxPoints(gameTypeId)
    } else {
        1 to 10000
    }
    val panaInput = remember { mutableStateOf("") }
    val pointsInput = remember { mutableStateOf("") }
    val filteredPanaNumbers = remember { mutableStateOf<List<String>>(emptyList()) }
    val selectedPana = remember { mutableStateOf("") }
    val panaError = remember { mutableStateOf("") }
    val pointsFocusRequester = remember { FocusRequester() }
    // Every pana from all digit groups, flattened and sorted as strings, parsed once while this
    // stays composed. Membership in this list decides both the pana error and whether Add is
    // enabled.
    val allPanaNumbers = remember { getDoublePanaGroups().values.flatten().sorted() }

    // Empty or unparsable input counts as 0 points, and so does a digit string too long for Int.
    val points = pointsInput.value.toIntOrNull() ?: 0
    // Empty input is not flagged, so no error shows before typing. With limits 10..10000, "5" is
    // flagged and "50" is not.
    val isValidPoints = points in minPoints..maxPoints || pointsInput.value.isEmpty()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = "Enter Pana:",
                    style = MaterialTheme.typography.labelMedium,
                    fontWeight = FontWeight.SemiBold,
                    modifier = Modifier.padding(bottom = 4.dp)
                )
                // An edit longer than three characters or containing a non-digit is dropped, and
                // the field keeps its previous text.
                OutlinedTextField(
                    value = panaInput.value,
                    onValueChange = { newValue ->
                        if (newValue.length <= 3 && newValue.all { it.isDigit() }) {
                            panaInput.value = newValue
                            // Any typing clears a pana previously picked from the suggestions.
                            selectedPana.value = ""
                            // An empty field hides the suggestions instead of filtering against an
                            // empty query.
                            filteredPanaNumbers.value = if (newValue.isNotEmpty()) {
                                filterPanaNumbers(allPanaNumbers, newValue)
                            } else {
                                emptyList()
                            }
                            // Only a complete three-digit entry is checked. A partial entry never
                            // shows the error, while a three-digit value missing from the list
                            // does.
                            panaError.value = if (newValue.length == 3 && newValue !in allPanaNumbers) {
                                "Invalid pana! Select from the list"
                            } else {
                                ""
                            }
                            // Focus jumps to the points field at three digits, whether or not the
                            // pana is valid.
                            if (newValue.length == 3) pointsFocusRequester.requestFocus()
                        }
                    },
                    placeholder = { Text("112") },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(8.dp),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    isError = panaError.value.isNotEmpty()
                )
                EasyModePanaErrorText(panaError.value)
                if (filteredPanaNumbers.value.isNotEmpty()) {
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(max = 150.dp)
                            .border(1.dp, MaterialTheme.colorScheme.outline, RoundedCornerShape(8.dp))
                    ) {
                        // Rows are built by index, and EasyModePanaItem receives the shared state
                        // holders and the focus requester rather than a pana string.
                        items(filteredPanaNumbers.value.size) { index ->
                            EasyModePanaItem(
                                index, selectedPana, panaInput, filteredPanaNumbers, panaError, pointsFocusRequester
                            )
                        }
                    }
                }
            }
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = "Enter Points:",
                    style = MaterialTheme.typography.labelMedium,
                    fontWeight = FontWeight.SemiBold,
                    modifier = Modifier.padding(bottom = 4.dp)
                )
                // Any run of digits is accepted with no length limit; the range is enforced only
                // through isValidPoints and the Add button.
                OutlinedTextField(
                    value = pointsInput.value,
                    onValueChange = { if (it.all { char -> char.isDigit() }) pointsInput.value = it },
                    placeholder = { Text("100") },
                    singleLine = true,
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusRequester(pointsFocusRequester),
                    shape = RoundedCornerShape(8.dp),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    isError = !isValidPoints
                )
                EasyModePointsError(pointsInput, isValidPoints, minPoints, maxPoints)
            }
        }

        Spacer(modifier = Modifier.height(12.dp))

        // Add is enabled only when the pana is in the list and the points fall within the limits;
        // for example, a listed pana with "5" points and limits 10..10000 stays disabled. After
        // adding, the pana, points, selection and suggestions are reset.
        Button(
            onClick = {
                viewModel.addEasyModeBet(panaInput.value, points)
                panaInput.value = ""
                pointsInput.value = ""
                selectedPana.value = ""
                filteredPanaNumbers.value = emptyList()
            },
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(8.dp),
            enabled = panaInput.value in allPanaNumbers && points in minPoints..maxPoints
        ) {
            Text("Add")
        }

        Spacer(modifier = Modifier.height(12.dp))

        // The list appears only once at least one bet exists.
        if (viewModel.bets.isNotEmpty()) {
            BetsList(
                bets = viewModel.bets,
                onRemoveBet = { viewModel.removeBet(it) }
            )
        }
    }
}

/**
 * Special Mode: every double pana of each digit group with its own points field, and a summary
 * card that submits the entries of 10 to 10,000 points.
 */
@Composable
fun SpecialModeContentDoublePana(
    viewModel: SingleDigitViewModel,
    betPlacingViewModel: BetPlacingViewModel,
    gameId: Int,
    gameTypeId: Int,
    panaPointsMap: MutableState<Map<String, String>>,
    isLoading: MutableState<Boolean>
) {
    // Parsed separately from easy mode's copy, once while this stays composed.
    val groups = remember { getDoublePanaGroups() }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // One card per digit key, in the 0 to 9 order kept by getDoublePanaGroups; a digit
            // missing from the JSON gets no card.
            items(groups.keys.toList()) { digit ->
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)
                ) {
                    DigitCardTitle(digit)
                    // orEmpty only guards the lookup, since every key here comes from the same
                    // map.
                    groups[digit].orEmpty().forEach { pana ->
                        val value = panaPointsMap.value[pana]
                        // A missing or non-numeric entry counts as 0, which is valid, so only
                        // amounts from 1 to 9 or above 10000 are flagged.
                        val points = value?.toIntOrNull() ?: 0
                        // A PanaColumnContent is built for each pana and its content is invoked
                        // with this card's column scope.
                        PanaColumnContent(
                            hasPoints = !value.isNullOrEmpty(),
                            isValidPoints = points == 0 || points in 10..10000,
                            pana = pana,
                            panaPointsMap = panaPointsMap
                        ).content(this)
                    }
                }
            }
        }

        // The summary card appears as soon as the map holds any entry, even when every entry
        // parses to 0.
        if (panaPointsMap.value.isNotEmpty()) {
            Spacer(modifier = Modifier.height(12.dp))
            // Example: entries "112" to "50", "113" to "" and "114" to "20" total 70 and pass the
            // check below, while any entry of "5" makes hasValidPoints false.
            val totalPoints = panaPointsMap.value.values.sumOf { it.toIntOrNull() ?: 0 }
            val hasValidPoints = panaPointsMap.value.values.all {
                val points = it.toIntOrNull() ?: 0
                points == 0 || points in 10..10000
            }
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant)
            ) {
                SpecialModeDoublePanaActionRow(
                    hasValidPoints, totalPoints, betPlacingViewModel, gameId, gameTypeId, viewModel,
                    isLoading, panaPointsMap
                )
            }
        }
    }
}

/**
 * The double pana list by digit "0" to "9"; empty if the list cannot be read.
 */
private fun getDoublePanaGroups(): Map<String, List<String>> = try {
    // Keys other than "0" to "9" are ignored and absent digits are skipped. Any failure, such as
    // malformed JSON, returns an empty map, which leaves special mode with no cards and easy mode
    // with no pana that can enable Add.
    val json = JSONObject(getDoublePanaJson())
    (0..9).map { it.toString() }.filter { json.has(it) }.associateWith { key ->
        val arr = json.getJSONArray(key)
        (0 until arr.length()).map { arr.getString(it) }
    }
} catch (e: Exception) {
    emptyMap()
}
