/*
 * Builds the Jodi betting screen, where a user picks two-digit numbers from 00 to 99 and gives
 * each one a point amount. JodiScreen gets three view models from Koin, sets the Open or Close bet
 * type from the game's activity status, and shows EasyModeContentJodi or SpecialModeContentJodi
 * according to the mode held in SingleDigitViewModel. In Easy mode, bets are added one at a time
 * to that view model's list and submitted from the summary bar at the bottom. Special mode keeps
 * its own map of jodi to points text and submits it with its own button. Both paths go through
 * BetPlacingViewModel, whose observed state drives the dialogs and clears the entered bets after a
 * success.
 */
package com.telrerel.betapp.ui.screens.gametype

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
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
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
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
import com.telrerel.betapp.ui.viewmodel.GameMode
import com.telrerel.betapp.ui.viewmodel.HomeViewModel
import com.telrerel.betapp.ui.viewmodel.SingleDigitViewModel
import org.koin.compose.koinInject

@Composable
fun JodiScreen(
    gameId: Int,
    gameTypeId: Int,
    navController: NavHostController
) {
    // Bet lists, mode and bet type all live in this view model, which both content composables
    // also receive, so a mode switch or a submit here sees what they entered.
    val viewModel = koinInject<SingleDigitViewModel>()
    val betPlacingViewModel = koinInject<BetPlacingViewModel>()
    // Used only to read the game's activity status; the content composables get their own
    // instances for point limits.
    val homeViewModel = koinInject<HomeViewModel>()
    // Observed as Compose state, so each new placing state recomposes this screen and restarts the
    // effect keyed on it below.
    val betPlacingState by betPlacingViewModel.betPlacingState.collectAsState()

    // Open session counts as active while the game is in BET_RUNNING status
    val isOpenSessionActive = homeViewModel.getGameActivityStatus(gameId) == GameActivityStatus.BET_RUNNING

    // Auto-select appropriate bet type (Open or Close) on screen load
    LaunchedEffect(isOpenSessionActive) {
        // The effect runs on first composition and again only when the flag flips, so a bet type
        // picked by hand in BetTypeSelector stays until the game's status changes.
        if (isOpenSessionActive) {
            viewModel.setBetType(BetType.OPEN)
        } else {
            viewModel.setBetType(BetType.CLOSE)
        }
    }
    // The result of an easy-mode request; special mode shows its own.
    val result = remember { mutableStateOf<Pair<String, String>?>(null) }
    // The result holder is written only by the EASY-mode branch of the state effect further down.
    BetResultDialog(result, betPlacingViewModel)

    // The inner content column takes the remaining height with weight 1f, which pushes the
    // Easy-mode summary bar to the bottom of the screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        // Main content area
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            // Mode selector
            ModeSelector(
                selectedMode = viewModel.currentMode.value,
                onModeSelected = { viewModel.setMode(it) }
            )

            // Date header for Special Mode (below EASY/SPECIAL tabs only)
            if (viewModel.currentMode.value == GameMode.SPECIAL) {
                // Shown only in SPECIAL mode, between the mode tabs and the Open/Close selector.
                SpecialModeDateHeader()
            }

            // Bet Type selector (Open/Close)
            BetTypeSelector(
                selectedBetType = viewModel.selectedBetType.value,
                onBetTypeSelected = { viewModel.setBetType(it) },
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                isOpenSessionActive = isOpenSessionActive
            )

            // Mode content
            when (viewModel.currentMode.value) {
                // gameTypeId is passed so the entry form can look up the game type's point limits.
                GameMode.EASY -> {
                    EasyModeContentJodi(viewModel = viewModel, gameTypeId = gameTypeId)
                }
                // Special mode submits from inside its own content, which is why the summary bar
                // below is skipped for it.
                GameMode.SPECIAL -> {
                    SpecialModeContentJodi(
                        viewModel = viewModel,
                        betPlacingViewModel = betPlacingViewModel,
                        gameId = gameId,
                        gameTypeId = gameTypeId
                    )
                }
            }
        }

        // Bet summary and submit button - only show for EASY mode
        if (viewModel.currentMode.value == GameMode.EASY) {
            // Both totals are read from the view model on every recomposition of this block rather
            // than stored here.
            val totalBids = viewModel.getTotalBids()
            val totalPoints = viewModel.getTotalPoints()

            // Submitting picks the request by list size. One bet uses placeSingleBet, two or more
            // are sent in one bulk call, and an empty list sends nothing.
            BetSummaryAndSubmit(
                totalBids = totalBids,
                totalPoints = totalPoints,
                onSubmit = {
                    val betsToSubmit = viewModel.bets
                    if (betsToSubmit.size == 1) {
                        // The market type comes from the bet's own type enum name in lowercase, so
                        // BetType.OPEN becomes "open", whatever the selector shows at submit time.
                        val bid = betsToSubmit[0]
                        betPlacingViewModel.placeSingleBet(
                            gameId = gameId,
                            gameTypeId = gameTypeId,
                            marketType = bid.type.name.lowercase(),
                            bidNumber = bid.digit,
                            points = bid.points
                        )
                    } else if (betsToSubmit.size > 1) {
                        // Every Easy-mode bet is mapped to a BulkBidRequest with the same
                        // gameTypeId; only the number, points and market type differ per bid.
                        val bids = betsToSubmit.map { bid ->
                            BulkBidRequest(
                                gameTypeId = gameTypeId,
                                marketType = bid.type.name.lowercase(),
                                bidNumber = bid.digit,
                                points = bid.points
                            )
                        }
                        // All bids go in one call with the screen's gameId.
                        betPlacingViewModel.placeBulkBets(gameId, bids)
                    }
                },
                modifier = Modifier.padding(16.dp),
                navController = navController
            )
        }

        // Auto-clear on success
        LaunchedEffect(betPlacingState) {
            // The result text is copied into the dialog holder only in EASY mode. In SPECIAL mode
            // the content composable handles states with its own dialogs.
            if (viewModel.currentMode.value == GameMode.EASY) {
                betPlacingState.resultText()?.let { result.value = it }
            }
            // On success the entered bets are cleared first and the placing state is reset after,
            // so the next submit starts from a fresh state.
            if (betPlacingState is BetPlacingState.Success) {
                viewModel.clearAll()
                betPlacingViewModel.resetState()
            }
        }
    }
}

/**
 * Easy Mode: Manual jodi number entry with autocomplete
 * User types first number (jodi), sees suggestions, selects one, enters points
 */
@Composable
fun EasyModeContentJodi(viewModel: SingleDigitViewModel, gameTypeId: Int = 0) {
    // Resolved here only to look up the point limits for gameTypeId.
    val homeViewModel = koinInject<HomeViewModel>()

    // The raw text of the jodi field; it holds at most two digits because onValueChange rejects
    // anything longer.
    var jodiInput by remember { mutableStateOf("") }
    var pointsInput by remember { mutableStateOf("") }
    // The suggestions currently shown under the jodi field; an empty list hides the dropdown.
    var filteredJodi by remember { mutableStateOf<List<String>>(emptyList()) }
    var selectedJodi by remember { mutableStateOf("") }
    // A non-empty message marks the jodi field as an error and also disables the Add button.
    var jodiError by remember { mutableStateOf("") }
    // The two focus requesters move the cursor from jodi to points once a jodi is complete, and
    // back to jodi after a bet is added.
    val jodiFocusRequester = remember { FocusRequester() }
    val pointsFocusRequester = remember { FocusRequester() }

    // Get dynamic min/max points from game type - with fallback to default values
    val minMaxPoints = if (gameTypeId > 0) {
        // The limits come from the game type only when a positive id is given.
        homeViewModel.getGameTypeMinMaxPoints(gameTypeId)
    } else {
        // With gameTypeId 0, the parameter default, the range falls back to 1 through 10000.
        Pair(1, 10000)
    }
    val minPoints = minMaxPoints.first
    val maxPoints = minMaxPoints.second
    // Text that is not a number, including an empty field, parses as 0 here.
    val enteredPoints = pointsInput.toIntOrNull() ?: 0
    // An empty field counts as valid so no error shows before typing. With limits 10 to 500, "5"
    // is invalid, "" is valid and "50" is valid.
    val pointsValid = (enteredPoints >= minPoints && enteredPoints <= maxPoints) || pointsInput.isEmpty()

    // Jodi list from 00 to 99
    val jodiList = remember {
        // Produces 100 zero-padded strings, so 7 becomes "07" and the list runs "00" to "99". The
        // prefix filter and the membership checks below both rely on this list.
        try {
            (0..99).map { String.format("%02d", it) }
        } catch (e: Exception) {
            emptyList()
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        // Manual entry UI with Jodi input and Points input side by side
        Card(
            modifier = Modifier.fillMaxWidth(),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
            elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
        ) {
            Column(
                modifier = Modifier.padding(16.dp),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                // First row: Jodi Number and Points side by side
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Jodi Number input with autocomplete - fill remaining space
                    Column(modifier = Modifier.weight(1f)) {
                        Text("Enter Jodi:", modifier = Modifier.padding(bottom = 4.dp), fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.labelMedium)
                        // Edits that add a non-digit or a third character are dropped, which
                        // leaves the field showing its previous text.
                        OutlinedTextField(
                            value = jodiInput,
                            onValueChange = { newValue ->
                            if (newValue.isEmpty() || (newValue.all { it.isDigit() } && newValue.length <= 2)) {
                                jodiInput = newValue
                                selectedJodi = ""

                                // Filter jodi list based on input
                                filteredJodi = if (newValue.isNotEmpty()) {
                                    // Prefix match on the typed text. "4" shows the ten entries
                                    // "40" to "49", while "04" leaves only "04".
                                    jodiList.filter { it.startsWith(newValue) }
                                } else {
                                    emptyList()
                                }

                                // Validate and auto-jump to points
                                if (newValue.length == 2) {
                                    // A full two-digit entry is checked against the list, and
                                    // focus moves to the points field either way.
                                    jodiError = if (jodiList.contains(newValue)) "" else "Invalid jodi! Select from the list"
                                    pointsFocusRequester.requestFocus()
                                } else {
                                    // A partial entry clears any earlier error so the user can
                                    // keep typing.
                                    jodiError = ""
                                }
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .focusRequester(jodiFocusRequester),
                        placeholder = { Text("00-99", fontSize = 13.sp) },
                        textStyle = LocalTextStyle.current.copy(fontSize = 13.sp),
                        singleLine = true,
                        isError = jodiError.isNotEmpty(),
                        supportingText = {
                            if (jodiError.isNotEmpty()) {
                                Text(jodiError)
                            }
                        },
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number
                        ),
                        shape = RoundedCornerShape(8.dp)
                    )

                    // Dropdown suggestions - shown below the input field with minimal spacing
                    if (filteredJodi.isNotEmpty()) {
                        // The dropdown is capped at 150dp tall and scrolls inside that height, so
                        // ten suggestions never push the points field far down.
                        Spacer(modifier = Modifier.height(4.dp))
                        LazyColumn(
                            modifier = Modifier
                                .fillMaxWidth()
                                .heightIn(max = 150.dp)
                                .border(
                                    1.dp,
                                    MaterialTheme.colorScheme.outline,
                                    RoundedCornerShape(8.dp)
                                ),
                            verticalArrangement = Arrangement.spacedBy(0.dp)
                        ) {
                            // Items are built by index from the current filtered list, so each
                            // recomposition after a keystroke shows the new matches.
                            items(filteredJodi.size) { index ->
                                val jodi = filteredJodi[index]
                                Text(
                                    text = jodi,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .clickable {
                                            // Tapping a suggestion fills the field, hides the
                                            // dropdown, clears any error and moves straight to
                                            // points.
                                            jodiInput = jodi
                                            selectedJodi = jodi
                                            filteredJodi = emptyList()
                                            jodiError = ""
                                            pointsFocusRequester.requestFocus()
                                        }
                                        .padding(8.dp)
                                )
                            }
                        }
                    }
                }

                // Points Input - fill remaining space
                Column(modifier = Modifier.weight(1f)) {
                    // Unlike the jodi field, this one accepts digits of any length; the range
                    // check below decides validity.
                    Text("Enter Points:", modifier = Modifier.padding(bottom = 4.dp), fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.labelMedium)
                    OutlinedTextField(
                        value = pointsInput,
                        onValueChange = { newValue ->
                            if (newValue.all { it.isDigit() }) {
                                // Non-digit edits are dropped, so the field never holds a sign or
                                // a decimal point.
                                pointsInput = newValue
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .focusRequester(pointsFocusRequester),
                        placeholder = { Text("Points", fontSize = 13.sp) },
                        textStyle = LocalTextStyle.current.copy(
                            fontSize = 13.sp,
                            color = if (pointsInput.isNotEmpty() && !pointsValid) Color.Red else MaterialTheme.colorScheme.onSurface
                        ),
                        singleLine = true,
                        isError = pointsInput.isNotEmpty() && !pointsValid,
                        supportingText = {
                            if (pointsInput.isNotEmpty() && !pointsValid) {
                                // The range hint appears only while non-empty text falls outside
                                // the limits. With limits 1 to 10000, typing "0" shows "Min: 1,
                                // Max: 10000".
                                Text(
                                    "Min: $minPoints, Max: $maxPoints",
                                )
                            }
                        },
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number
                        ),
                        shape = RoundedCornerShape(8.dp)
                    )
                }
                }

                // Separates the input row from the Add button.
                Spacer(modifier = Modifier.height(12.dp))

                // Add Button
                Button(
                    onClick = {
                        val points = pointsInput.toIntOrNull() ?: 0
                        // Validate Jodi format
                        if (jodiInput.isNotEmpty() && jodiInput.length == 2) {
                            // The click repeats the checks made for the enabled flag. A jodi
                            // missing from the list sets the error, and points outside the range
                            // add nothing and leave the fields as they are.
                            if (!jodiList.contains(jodiInput)) {
                                jodiError = "Invalid jodi! Select from the list"
                            } else if (points >= minPoints && points <= maxPoints) {
                                // The bet is stored in the view model before the local fields
                                // reset, and focus returns to the jodi field for the next entry.
                                viewModel.addEasyModeBet(jodiInput, points)
                                jodiInput = ""
                                pointsInput = ""
                                selectedJodi = ""
                                filteredJodi = emptyList()
                                jodiError = ""
                                jodiFocusRequester.requestFocus()
                            }
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = jodiInput.isNotEmpty() && jodiInput.length == 2 &&
                             (pointsInput.toIntOrNull() ?: 0) in minPoints..maxPoints &&
                             jodiError.isEmpty(),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.primary
                    )
                ) {
                    // Enabled only with a two-digit jodi, no jodi error and points in range. With
                    // limits 1 to 10000, "07" with "0" stays disabled and "07" with "25" enables
                    // it.
                    Text("Add")
                }
            }
        }

        // Separates the entry card from the list of added bets.
        Spacer(modifier = Modifier.height(12.dp))

        // Bets List
        if (viewModel.bets.isNotEmpty()) {
            // Removal goes through the view model by bet id, so JodiScreen's totals and submit
            // list update together with this list.
            BetsList(
                bets = viewModel.bets,
                onRemoveBet = { id -> viewModel.removeBet(id) }
            )
        }
    }
}

/**
 * Shows all 100 jodis as a grid of points fields and places every filled entry with points above
 * zero as one bulk request under the selected Open or Close type. Loading, success and error come
 * from BetPlacingViewModel's state and are mirrored into local flags for the button and two
 * dialogs.
 */
@Composable
fun SpecialModeContentJodi(
    viewModel: SingleDigitViewModel,
    betPlacingViewModel: BetPlacingViewModel,
    gameId: Int = 1,
    gameTypeId: Int = 1
) {
    // Maps a jodi such as "23" to its raw points text. Only jodis with a non-empty field have an
    // entry, because clearing a field removes its key.
    var selectedJodis by remember { mutableStateOf<Map<String, String>>(emptyMap()) }
    // The game type's point limits, as in Easy mode.
    val (minPoints, maxPoints) = koinInject<HomeViewModel>().getGameTypeMinMaxPoints(gameTypeId)
    // True while a request is in flight, which disables PLACE BET and prevents a second submit.
    var isLoading by remember { mutableStateOf(false) }
    // The dialog flags are set from the placing state by the effect below and cleared only when
    // the user confirms a dialog.
    var showSuccessDialog by remember { mutableStateOf(false) }
    var errorMessage by remember { mutableStateOf("") }
    var showErrorDialog by remember { mutableStateOf(false) }

    val betPlacingState = betPlacingViewModel.betPlacingState.collectAsState()
    // Keyed on the state value, so each new state maps once onto the local flags. Idle or any
    // other state just ends loading.
    LaunchedEffect(betPlacingState.value) {
        when (val state = betPlacingState.value) {
            is BetPlacingState.Loading -> {
                isLoading = true
            }
            is BetPlacingState.Success -> {
                isLoading = false
                showSuccessDialog = true
            }
            is BetPlacingState.Error -> {
                // The error text is kept so the dialog can show it after the state is reset.
                errorMessage = state.message.message
                isLoading = false
                showErrorDialog = true
            }
            else -> {
                isLoading = false
            }
        }
    }

    // Success Dialog
    if (showSuccessDialog) {
        // Confirming success resets the placing state, empties the grid map and clears the view
        // model's special-mode data.
        InfoDialog(
            showDialog = true,
            title = "Success",
            message = "Bids Placed Successfully",
            onConfirm = {
                showSuccessDialog = false
                betPlacingViewModel.resetState()
                selectedJodis = emptyMap()
                viewModel.clearSpecialMode()
            }
        )
    }

    // Error Dialog
    if (showErrorDialog) {
        // Confirming an error resets only the placing state, so the entered points stay for
        // another try.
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

    // Generate all Jodis (00-99) once
    val allJodis = remember {
        (0..99).map { num -> String.format("%02d", num) }
    }

    // The grid takes the remaining height with weight 1f, which keeps the summary card visible
    // under it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        // Jodi input grid
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Splits the 100 jodis into 50 pairs, one pair per row: "00" and "01", then "02" and
            // "03", and so on.
            val chunked = allJodis.chunked(2)
            // Each lazy item is one row of two jodi cells, each with its label and points field.
            items(chunked.size) { index ->
                val chunk = chunked[index]
                Row(
                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    chunk.forEach { jodi ->
                        Row(
                            modifier = Modifier.weight(1f),
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The jodi label sits beside its own points field in each half of the
                            // row.
                            Text(
                                text = jodi,
                                fontWeight = FontWeight.ExtraBold,
                            )
                            // A jodi with no entry in the map shows an empty field with the "0"
                            // placeholder.
                            OutlinedTextField(
                                value = selectedJodis[jodi] ?: "",
                                onValueChange = { value ->
                                    if (value.all { it.isDigit() } && value.length <= 4) {
                                        // A new map is built and assigned so the state holder sees
                                        // a different value and recomposes; changing the old map
                                        // in place would not do that.
                                        val newMap = selectedJodis.toMutableMap()
                                        if (value.isEmpty()) {
                                            newMap.remove(jodi)
                                        } else {
                                            newMap[jodi] = value
                                        }
                                        selectedJodis = newMap
                                    }
                                },
                                placeholder = { Text("0", fontSize = 12.sp) },
                                singleLine = true,
                                textStyle = LocalTextStyle.current.copy(fontSize = 13.sp),
                                modifier = Modifier.weight(1f),
                                keyboardOptions = KeyboardOptions(
                                    keyboardType = KeyboardType.Number
                                )
                            )
                        }
                    }

                    // Fill empty space if only one item in last row
                    if (chunk.size == 1) {
                        // Keeps a lone last cell at half width instead of stretching it across the
                        // row.
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }
        }

        // Bottom bar with summary and place button
        Spacer(modifier = Modifier.height(12.dp))

        // The summary card and PLACE BET appear only once at least one field has text.
        if (selectedJodis.isNotEmpty()) {
            // Sums the parsed values, so {"12":"50","34":"25"} gives 75. Total Bids counts map
            // entries, including any whose value is "0".
            val sum = selectedJodis.values.sumOf { it.toIntOrNull() ?: 0 }
            val allValid = selectedJodis.values.none { value ->
                val parsedValue = value.toIntOrNull() ?: 0
                // A value outside minPoints..maxPoints disables PLACE BET for the whole grid, while
                // 0 is allowed here but never sent. For example, with limits 5 to 9999, {"12":"3"}
                // keeps the button off, and {"12":"0","34":"10"} enables it and sends only jodi 34.
                parsedValue != 0 && parsedValue !in minPoints..maxPoints
            }

            // The card shows the totals and holds the submit button for the whole grid.
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant),
                elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top
                ) {
                    // Summary row
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // For {"12":"0","34":"10"} this reads "Total Bids: 2", though only jodi 34
                        // is sent.
                        Text(
                            text = "Total Bids: ${selectedJodis.size}",
                            fontSize = 12.sp,
                            fontWeight = FontWeight.SemiBold,
                            color = MaterialTheme.colorScheme.primary
                        )
                        // The displayed sum is the plain total of parsed points, with zeros adding
                        // nothing.
                        Text(
                            text = "Total Points: ₹$sum",
                            fontSize = 12.sp,
                            fontWeight = FontWeight.SemiBold,
                            color = MaterialTheme.colorScheme.primary
                        )
                    }

                    Spacer(modifier = Modifier.height(12.dp))

                    // Place Bet button
                    Button(
                        onClick = {
                            // Send valid bets from the filled jodis
                            val validBets = selectedJodis.filter { (_, points) ->
                                val p = points.toIntOrNull() ?: 0
                                // This mirrors allValid: a point value of 0 or within the limits
                                // is kept, and any other is excluded.
                                p == 0 || p in minPoints..maxPoints
                            }

                            if (validBets.isNotEmpty()) {
                                // Entries with 0 points survive the filter above but are dropped
                                // here, so only amounts above zero become bids.
                                val bids = validBets.mapNotNull { (betNumber, pointsStr) ->
                                    val points = pointsStr.toIntOrNull() ?: 0
                                    if (points > 0) {
                                        // Every bid uses the bet type selected at press time,
                                        // lowercased, and the screen's gameTypeId.
                                        BulkBidRequest(
                                            gameTypeId = gameTypeId,
                                            marketType = viewModel.selectedBetType.value.name.lowercase(),
                                            bidNumber = betNumber,
                                            points = points
                                        )
                                    } else null
                                }

                                // If every filled value is 0, nothing is sent and the state stays
                                // unchanged.
                                if (bids.isNotEmpty()) {
                                    betPlacingViewModel.placeBulkBets(gameId, bids)
                                }
                            }
                        },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = selectedJodis.isNotEmpty() && allValid && !isLoading,
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = MaterialTheme.colorScheme.primary
                        )
                    ) {
                        // Stays disabled while loading, while the map is empty, or while any
                        // non-zero value is outside the limits.
                        Text("PLACE BET", fontWeight = FontWeight.SemiBold)
                    }
                }
            }
        }
    }
}
