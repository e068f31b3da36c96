/*
 * Lays out the single pana betting screen with two ways to enter bets, easy and special, and turns
 * the entries into single or bulk bid requests. SinglePanaScreen resolves its view models from the
 * current Koin scope and sets the session bet type from the game's activity status. It then shows
 * either the easy body, which adds bets to the view model's bets list, or the special body, which
 * keeps amounts in its own local map and places its bids itself. Both bodies parse the pana list
 * from getSinglePanaJson under the keys "0" to "9". Placement results come back through
 * betPlacingState, which both the screen and the special body observe with their own effects, so
 * one state change can trigger both.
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
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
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
import com.telrerel.betapp.utils.getSinglePanaJson

import org.json.JSONObject
import org.koin.compose.currentKoinScope
import org.koin.compose.koinInject

/**
 * Main single pana screen with mode and bet type selection
 */
@Composable
fun SinglePanaScreen(gameId: Int, gameTypeId: Int, navController: NavHostController) {
    // Each lookup sits in remember(scope), so it runs once for a given Koin scope rather than on
    // every recomposition; a different scope makes it run again.
    val scope = currentKoinScope()
    val viewModel: SingleDigitViewModel = remember(scope) { scope.get() }
    val betPlacingViewModel: BetPlacingViewModel = remember(scope) { scope.get() }
    val homeViewModel: HomeViewModel = remember(scope) { scope.get() }
    // collectAsState turns the flow into Compose state, so every new placing state recomposes the
    // screen and restarts the LaunchedEffect keyed on it at the bottom.
    val betPlacingState by betPlacingViewModel.betPlacingState.collectAsState()
    
    // Get game activity status
    val gameActivityStatus = homeViewModel.getGameActivityStatus(gameId)
    // The status is read on every recomposition rather than remembered. Only BET_RUNNING counts as
    // an open session; every other status, including an unknown one, is treated as closed.
    val isBetRunning = gameActivityStatus == GameActivityStatus.BET_RUNNING
    
    // Set initial bet type based on game status
    LaunchedEffect(isBetRunning) {
        // This effect runs on first composition and again only when isBetRunning flips. A type the
        // user picks by hand therefore survives recompositions, but it is overwritten when the
        // status changes.
        if (isBetRunning) {
            viewModel.setBetType(BetType.OPEN)
        } else {
            viewModel.setBetType(BetType.CLOSE)
        }
    }
    // The result of an easy-mode request; special mode shows its own.
    val result = remember { mutableStateOf<Pair<String, String>?>(null) }
    // The dialog gets the shared holder, which only the easy-mode branch of the effect at the
    // bottom fills.
    BetResultDialog(result, betPlacingViewModel)

    // Top to bottom, the column shows the mode selector, an optional date header, the bet type
    // selector, the body for the current mode, and then the summary with its submit action.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    ) {
        // Mode Selection
        ModeSelector(
            selectedMode = viewModel.currentMode.value,
            onModeSelected = { viewModel.setMode(it) }
        )

        if (viewModel.currentMode.value == GameMode.SPECIAL) {
            SpecialModeDateHeader()
        }

        // Bet Type Selection (even for Easy Mode)
        BetTypeSelector(
            selectedBetType = viewModel.selectedBetType.value,
            onBetTypeSelected = { viewModel.setBetType(it) },
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            isOpenSessionActive = isBetRunning
        )

        // Mode Content
        when (viewModel.currentMode.value) {
            // Easy mode needs only gameTypeId, for its points range. Special mode also needs gameId
            // and the placing view model because it submits on its own.
            GameMode.EASY -> EasyModeContentPana(viewModel, gameTypeId)
            GameMode.SPECIAL -> SpecialModeContentPana(viewModel, betPlacingViewModel, gameId, gameTypeId)
        }

        // Bet Summary
        val totalBids = viewModel.getTotalBids()
        // Both totals come from the view model's getters and are recomputed on each recomposition.
        val totalPoints = viewModel.getTotalPoints()

        // Submit Button
        val onSubmit: () -> Unit = remember(viewModel, betPlacingViewModel, gameId, gameTypeId) {
            {
                // The lambda is remembered against the view models and the two ids. It reads the
                // mode, the entries and the selected type only when it is invoked, so it always
                // sends what is currently entered. One entry goes through placeSingleBet, more
                // than one through placeBulkBets, and an empty set sends nothing.
                when (viewModel.currentMode.value) {
                    GameMode.EASY -> {
                        if (viewModel.bets.size == 1) {
                            val bet = viewModel.bets[0]
                            // The market type comes from the type stored on each bet, not from the
                            // current selector. A list with one bet added under OPEN and another
                            // under CLOSE therefore sends both types.
                            val betType = bet.type.name.lowercase() // "open" or "close"
                            betPlacingViewModel.placeSingleBet(
                                gameId = gameId,
                                gameTypeId = gameTypeId,
                                marketType = betType,
                                bidNumber = bet.digit,
                                points = bet.points
                            )
                        } else if (viewModel.bets.size > 1) {
                            // Mapping keeps the order of the bets list, so the bulk request lists
                            // bids in the order they were added.
                            val bulkBids: List<BulkBidRequest> = viewModel.bets.map { bet ->
                                BulkBidRequest(
                                    gameTypeId = gameTypeId,
                                    marketType = bet.type.name.lowercase(),
                                    bidNumber = bet.digit,
                                    points = bet.points
                                )
                            }
                            betPlacingViewModel.placeBulkBets(gameId = gameId, bids = bulkBids)
                        }
                    }
                    GameMode.SPECIAL -> {
                        // This reads viewModel.specialModeSelections, which is a separate map from
                        // the local specialSelections that SpecialModeContentPana edits and
                        // submits itself.
                        if (viewModel.specialModeSelections.size == 1) {
                            val (betNumber, betAmount) = viewModel.specialModeSelections.entries.first()
                            // Unlike easy mode, every special entry uses the currently selected
                            // bet type.
                            val betType = viewModel.selectedBetType.value.name.lowercase()
                            betPlacingViewModel.placeSingleBet(
                                gameId = gameId,
                                gameTypeId = gameTypeId,
                                marketType = betType,
                                bidNumber = betNumber,
                                points = betAmount
                            )
                        } else if (viewModel.specialModeSelections.size > 1) {
                            val bulkBids: List<BulkBidRequest> =
                                viewModel.specialModeSelections.entries.map { (betNumber, betAmount) ->
                                    BulkBidRequest(
                                        gameTypeId = gameTypeId,
                                        marketType = viewModel.selectedBetType.value.name.lowercase(),
                                        bidNumber = betNumber,
                                        points = betAmount
                                    )
                                }
                            betPlacingViewModel.placeBulkBets(gameId = gameId, bids = bulkBids)
                        }
                    }
                }
            }
        }

        // The totals passed here come from the easy-mode view model state read above, whatever the
        // current mode is.
        BetSummaryAndSubmit(
            totalBids = totalBids,
            totalPoints = totalPoints,
            onSubmit = onSubmit,
            modifier = Modifier.padding(16.dp),
            navController = navController
        )

        // Reset state when bet is placed successfully
        LaunchedEffect(betPlacingState) {
            // The effect runs once for each new placing state. In easy mode, a non-null resultText
            // is copied into the holder that BetResultDialog reads. When it is null, the holder
            // keeps its previous value.
            if (viewModel.currentMode.value == GameMode.EASY) {
                betPlacingState.resultText()?.let { result.value = it }
            }
            // Success is handled in both modes. resetState then changes betPlacingState again,
            // which relaunches this effect with the new state.
            if (betPlacingState is BetPlacingState.Success) {
                viewModel.clearAll()
                betPlacingViewModel.resetState()
            }
        }
    }
}

/**
 * Easy Mode: enter a pana (with suggestions from the pana list) and points,
 * then add it as a bet
 */
@Composable
fun EasyModeContentPana(viewModel: SingleDigitViewModel, gameTypeId: Int = 0) {
    // All input state here is remembered only while this composable stays in the composition, so
    // switching to special mode and back starts with empty fields.
    var panaInput by remember { mutableStateOf("") }
    var pointsInput by remember { mutableStateOf("") }
    var filteredPanaNumbers by remember { mutableStateOf<List<String>>(emptyList()) }
    // selectedPana records a suggestion picked by click. Any typing clears it, which removes the
    // highlight.
    var selectedPana by remember { mutableStateOf("") }
    // panaError is non-empty only after a full three-digit entry is not found in the list. A
    // non-empty error also keeps Submit disabled.
    var panaError by remember { mutableStateOf("") } // Error message for invalid pana
    val pointsFocusRequester = remember { FocusRequester() }
    // Focus moves to points once a pana is complete or picked, and returns to pana after a bet is
    // added, so several bets can be keyed in a row.
    val panaFocusRequester = remember { FocusRequester() }
    
    // Get Home ViewModel for min/max points
    val homeViewModel: HomeViewModel = koinInject()
    
    // Fetch min/max points for this game type
    val (minPoints, maxPoints) = if (gameTypeId > 0) {
        // The pair is read on each recomposition. Its two values drive the points field colour,
        // its range text and both Submit checks.
        homeViewModel.getGameTypeMinMaxPoints(gameTypeId)
    } else {
        // This fallback range applies when no positive gameTypeId is given, which includes the
        // default of 0.
        1 to 10000
    }
    
    // Validate points
    val pointsValue = pointsInput.toIntOrNull() ?: 0
    // An empty field counts as valid so it isn't drawn red before any typing. Submit still needs a
    // value in range, and an empty field parses to 0. With limits 10 to 500, "" shows as valid but
    // can't be added, "5" is red, and "50" passes both checks.
    val isValidPoints = pointsValue in minPoints..maxPoints || pointsInput.isEmpty()

    // Load all pana numbers
    val allPanaNumbers = remember {
        // remember has no keys, so the JSON is parsed once while this composable stays composed.
        // Each digit key holds an array of pana strings, and the arrays are merged into one list.
        // A missing key is skipped. Any parse failure yields an empty list, and then every
        // three-digit entry is flagged invalid.
        try {
            val jsonStr = getSinglePanaJson()
            val json = JSONObject(jsonStr)
            val numbers = mutableListOf<String>()
            
            for (i in 0..9) {
                if (json.has(i.toString())) {
                    val arr = json.getJSONArray(i.toString())
                    for (j in 0 until arr.length()) {
                        numbers.add(arr.getString(j))
                    }
                }
            }
            // String sorting matches numeric order only for digit strings of equal length.
            numbers.sorted()
        } catch (e: Exception) {
            emptyList<String>()
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        // Input Card
        Card(
            modifier = Modifier.fillMaxWidth(),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surface
            ),
            elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
        ) {
            Column(
                modifier = Modifier.padding(16.dp)
            ) {
                // Input fields row
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Pana Input Field
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            text = "Enter Pana:",
                            style = MaterialTheme.typography.labelMedium,
                            fontWeight = FontWeight.SemiBold,
                            modifier = Modifier.padding(bottom = 4.dp)
                        )
                        OutlinedTextField(
                            value = panaInput,
                            onValueChange = { newValue ->
                                if (newValue.isEmpty() || (newValue.all { it.isDigit() } && newValue.length <= 3)) {
                                    panaInput = newValue
                                    selectedPana = "" // Reset selected pana when typing
                                    
                                    // Filter pana numbers based on input
                                    filteredPanaNumbers = if (newValue.isNotEmpty()) {
                                        // Suggestions are the prefix matches for the new text; for
                                        // example, "12" keeps every listed pana that starts with
                                        // "12".
                                        filterPanaNumbers(allPanaNumbers, newValue)
                                    } else {
                                        emptyList()
                                    }
                                    
                                    // Validate pana when exactly 3 digits are entered
                                    if (newValue.length == 3) {
                                        // Checking only at exactly three digits means the error
                                        // appears once the entry is complete. Focus moves to
                                        // points whether or not the pana is listed.
                                        if (!allPanaNumbers.contains(newValue)) {
                                            // Invalid pana entered
                                            panaError = "Invalid pana! Select from the list"
                                        } else {
                                            panaError = "" // Valid pana
                                        }
                                        pointsFocusRequester.requestFocus()
                                    } else {
                                        // Clearing the error on shorter input lets a user back out
                                        // of an invalid pana without it staying flagged.
                                        panaError = "" // Only show error when exactly 3 digits
                                    }
                                }
                            },
                            placeholder = { Text("123", fontSize = 12.sp) },
                            textStyle = LocalTextStyle.current.copy(fontSize = 13.sp),
                            singleLine = true,
                            modifier = Modifier
                                .fillMaxWidth()
                                .focusRequester(panaFocusRequester),
                            shape = RoundedCornerShape(8.dp),
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Number
                            ),
                            supportingText = {
                                // Show error message for invalid pana
                                if (panaError.isNotEmpty()) {
                                    Text(
                                        text = panaError,
                                        color = MaterialTheme.colorScheme.error,
                                        style = MaterialTheme.typography.labelSmall
                                    )
                                }
                            },
                            isError = panaError.isNotEmpty()
                        )

                        // Pana Dropdown Suggestions
                        if (filteredPanaNumbers.isNotEmpty()) {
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
                                items(filteredPanaNumbers.size) { index ->
                                    val number = filteredPanaNumbers[index]
                                    // Both conditions must hold. Typing a listed pana by hand
                                    // never sets selectedPana, so only a clicked suggestion is
                                    // highlighted.
                                    val isSelected = number == selectedPana && number == panaInput
                                    Box(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(0.dp)
                                            .background(
                                                if (isSelected) MaterialTheme.colorScheme.primary
                                                else MaterialTheme.colorScheme.surfaceVariant,
                                                MaterialTheme.shapes.extraSmall
                                            )
                                            .clickable {
                                                // Picking fills the field but leaves
                                                // filteredPanaNumbers unchanged. The list keeps
                                                // showing the earlier prefix matches, with the
                                                // picked one highlighted, until Submit clears it.
                                                selectedPana = number
                                                panaInput = number
                                                panaError = "" // Clear error when selecting valid pana
                                                pointsFocusRequester.requestFocus()
                                            }
                                            .padding(6.dp, 4.dp),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        Text(
                                            text = number,
                                            style = MaterialTheme.typography.labelSmall,
                                            color = if (isSelected) MaterialTheme.colorScheme.onPrimary
                                            else MaterialTheme.colorScheme.onSurface,
                                            fontWeight = FontWeight.SemiBold,
                                            fontSize = 9.sp
                                        )
                                    }
                                }
                            }
                        }
                    }

                    // Points Input Field
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            text = "Enter Points:",
                            style = MaterialTheme.typography.labelMedium,
                            fontWeight = FontWeight.SemiBold,
                            modifier = Modifier.padding(bottom = 4.dp)
                        )
                        OutlinedTextField(
                            value = pointsInput,
                            onValueChange = { 
                                if (it.all { char -> char.isDigit() }) {
                                    // Only digits are accepted, with no length cap. A number too
                                    // large for Int gives null from toIntOrNull, so it is treated
                                    // as 0 and fails any range that starts above 0.
                                    pointsInput = it
                                }
                            },
                            placeholder = { Text("100", fontSize = 12.sp) },
                            textStyle = LocalTextStyle.current.copy(
                                color = if (pointsInput.isNotEmpty() && !isValidPoints) Color.Red
                                else MaterialTheme.colorScheme.onSurface,
                                fontSize = 13.sp
                            ),
                            singleLine = true,
                            modifier = Modifier
                                .fillMaxWidth()
                                .focusRequester(pointsFocusRequester),
                            shape = RoundedCornerShape(8.dp),
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Number
                            ),
                            supportingText = {
                                if (!isValidPoints && pointsInput.isNotEmpty()) {
                                    // Both branches show the same range text; only the colour
                                    // differs, and it turns red when the field is non-empty and
                                    // out of range.
                                    Text(
                                        text = "Range: ₹$minPoints - ₹$maxPoints",
                                        color = MaterialTheme.colorScheme.error,
                                        style = MaterialTheme.typography.labelSmall
                                    )
                                } else {
                                    Text(
                                        text = "Range: ₹$minPoints - ₹$maxPoints",
                                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                                        style = MaterialTheme.typography.labelSmall
                                    )
                                }
                            },
                            isError = !isValidPoints && pointsInput.isNotEmpty()
                        )
                    }
                }

                Spacer(modifier = Modifier.height(12.dp))

                // Submit Button
                Button(
                    onClick = {
                        val pointValue = pointsInput.toIntOrNull() ?: 0
                        // Validate pana before adding
                        if (panaInput.isNotEmpty() && panaInput.length == 3) {
                            // The enabled flag depends on panaError, not on the list itself. This
                            // recheck sets the error and stops the add if the field holds a
                            // three-digit pana that isn't listed.
                            if (!allPanaNumbers.contains(panaInput)) {
                                panaError = "Invalid pana! Select from the list above"
                                return@Button // Don't proceed further
                            }
                        }
                        if (panaInput.isNotEmpty() && panaInput.length == 3 && 
                            pointValue in minPoints..maxPoints) {
                            // addEasyModeBet gets only the pana and the parsed points. Afterwards
                            // every input and the suggestions are cleared and focus returns to the
                            // pana field for the next entry.
                            viewModel.addEasyModeBet(panaInput, pointValue)
                            pointsInput = ""
                            panaInput = ""
                            selectedPana = ""
                            filteredPanaNumbers = emptyList()
                            panaError = "" // Clear error
                            panaFocusRequester.requestFocus()
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.primary
                    ),
                    enabled = panaInput.isNotEmpty() && panaInput.length == 3 && 
                              (pointsInput.toIntOrNull() ?: 0) in minPoints..maxPoints &&
                              panaError.isEmpty() // Disable if there's an error
                ) {
                    // The button is enabled only for exactly three digits, points in range and no
                    // pana error. For example, a listed pana with points "50" under limits 10 to
                    // 500 enables it, while empty points, read as 0, does not.
                    Text("Submit")
                }
            }
        }

        Spacer(modifier = Modifier.height(12.dp))

        // Bets List
        if (viewModel.bets.isNotEmpty()) {
            // The list appears only once the view model holds at least one bet, and each removal
            // goes through viewModel.removeBet.
            BetsList(
                bets = viewModel.bets,
                onRemoveBet = { viewModel.removeBet(it) }
            )
        }
    }
}

/**
 * Special Mode: all digit groups are listed with a points input for each pana.
 * Shows a summary of the entered points across all groups
 */
@Composable
fun SpecialModeContentPana(
    viewModel: SingleDigitViewModel,
    betPlacingViewModel: BetPlacingViewModel,
    gameId: Int = 1,
    gameTypeId: Int = 1,
) {
    var showSuccessDialog by remember { mutableStateOf(false) }
    var showErrorDialog by remember { mutableStateOf(false) }
    var errorMessage by remember { mutableStateOf("") }
    // specialSelections maps each pana to the raw digits typed for it. A pana with no key shows an
    // empty field.
    var specialSelections by remember { mutableStateOf<Map<String, String>>(emptyMap()) }
    // The game type's point limits, as in Easy mode.
    val (minPoints, maxPoints) = koinInject<HomeViewModel>().getGameTypeMinMaxPoints(gameTypeId)
    // isLoading follows the Loading state. It disables Place Bids and changes its label, so a
    // second tap can't resend while a request is in progress.
    var isLoading by remember { mutableStateOf(false) }
    // This collects the same betPlacingState as SinglePanaScreen, so its effect below and the
    // screen's effect both react to each change.
    val betPlacingState by betPlacingViewModel.betPlacingState.collectAsState()

    // Handle bet placing state changes
    LaunchedEffect(betPlacingState) {
        // Loading sets the flag, Success opens the success dialog, and Error stores the nested
        // message text and opens the error dialog. Any other state only clears the loading flag.
        when (val state = betPlacingState) {
            is BetPlacingState.Loading -> {
                isLoading = true
            }
            is BetPlacingState.Success -> {
                isLoading = false
                showSuccessDialog = true
            }
            is BetPlacingState.Error -> {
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
        // Confirming resets the placing state, empties the local amounts and clears the view
        // model's special-mode data.
        InfoDialog(
            true,
            title = "Success",
            message = "Bids Placed Successfully",
            onConfirm = {
                showSuccessDialog = false
                betPlacingViewModel.resetState()
                specialSelections = emptyMap()
                viewModel.clearSpecialMode()
            }
        )
    }

    // Error Dialog
    if (showErrorDialog) {
        // Confirming an error only resets the placing state, so the entered amounts stay for
        // another try.
        InfoDialog(
            true,
            title = "Error",
            message = errorMessage,
            onConfirm = {
                showErrorDialog = false
                betPlacingViewModel.resetState()
            }
        )
    }

    // Load all digit groups
    val singlePanaData = remember {
        // This parses the same JSON as easy mode but keeps each digit's panas grouped and in their
        // JSON order, without sorting. A parse failure gives an empty map, and then no groups are
        // listed.
        try {
            val jsonStr = getSinglePanaJson()
            val json = JSONObject(jsonStr)
            val data = mutableMapOf<String, List<String>>()
            
            for (i in 0..9) {
                if (json.has(i.toString())) {
                    val arr = json.getJSONArray(i.toString())
                    val pana = (0 until arr.length()).map { idx -> arr.getString(idx) }
                    data[i.toString()] = pana
                }
            }
            data
        } catch (e: Exception) {
            emptyMap<String, List<String>>()
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
    ) {
        // Groups List with Inputs - Scrollable container for all groups
        androidx.compose.foundation.lazy.LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Each non-empty group becomes one lazy item, in digit order from 0 to 9. Inside a
            // card, the group's panas are laid out eagerly with forEach rather than as separate
            // lazy items.
            for (i in 0..9) {
                val digitKey = i.toString()
                val numbers = singlePanaData[digitKey] ?: emptyList()
                if (numbers.isNotEmpty()) {
                    item {
                        Card(
                            modifier = Modifier.fillMaxWidth(),
                            colors = CardDefaults.cardColors(
                                containerColor = MaterialTheme.colorScheme.surface
                            )
                        ) {
                            Column(modifier = Modifier.padding(12.dp)) {
                                Text(
                                    text = "Digit $digitKey",
                                    style = MaterialTheme.typography.titleSmall,
                                    fontWeight = FontWeight.SemiBold
                                )
                                Spacer(modifier = Modifier.height(8.dp))
                                numbers.forEach { number ->
                                    Row(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(vertical = 2.dp),
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        Text(
                                            text = number,
                                            style = MaterialTheme.typography.bodyMedium,
                                            modifier = Modifier.width(56.dp)
                                        )
                                        OutlinedTextField(
                                            value = specialSelections[number] ?: "",
                                            onValueChange = { newValue ->
                                                if (newValue.all { it.isDigit() }) {
                                                    // Clearing a field removes its key instead of
                                                    // storing "", so the map holds only filled fields. A
                                                    // typed "0" stays in the map as an entry.
                                                    specialSelections = if (newValue.isEmpty()) {
                                                        specialSelections - number
                                                    } else {
                                                        specialSelections + (number to newValue)
                                                    }
                                                }
                                            },
                                            modifier = Modifier.weight(1f),
                                            textStyle = LocalTextStyle.current.copy(fontSize = 13.sp),
                                            singleLine = true,
                                            shape = RoundedCornerShape(8.dp),
                                            keyboardOptions = KeyboardOptions(
                                                keyboardType = KeyboardType.Number
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        Spacer(modifier = Modifier.height(12.dp))

        // Bet Summary
        if (specialSelections.isNotEmpty()) {
            // Each amount is parsed separately, and text that can't be parsed adds 0 to the total.
            val totalPoints = specialSelections.values.sumOf { it.toIntOrNull() ?: 0 }
            
            // Check if all points are either 0 or within the game type's limits (valid)
            val isValidPoints = specialSelections.values.all { points ->
                // Digits too large for Int are past any maximum.
                val pointsValue = points.toIntOrNull() ?: Int.MAX_VALUE
                // A zero means "not bet" and is allowed next to real amounts. For example, with
                // limits 5 to 10000, {"0", "5"} passes with a total of 5, while {"3"} fails.
                pointsValue == 0 || pointsValue in minPoints..maxPoints
            }

            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.surfaceVariant
                ),
                elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
            ) {
                Column(modifier = Modifier.padding(16.dp)) {
                    // Total Bids counts every filled field, zeros included, while Place Bids skips
                    // zeros. For example, amounts {"0", "5"} show 2 bids but send 1.
                    Text(
                        text = "Total Bids: ${specialSelections.size}",
                        style = MaterialTheme.typography.bodyMedium
                    )
                    Text(
                        text = "Total Points: $totalPoints",
                        style = MaterialTheme.typography.bodyMedium,
                        fontWeight = FontWeight.SemiBold
                    )
                    if (!isValidPoints) {
                        Text(
                            text = "Points must be between $minPoints - $maxPoints",
                            color = MaterialTheme.colorScheme.error,
                            style = MaterialTheme.typography.labelSmall
                        )
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                    // Enabled needs every amount to be valid, a positive total and no request in
                    // progress. All bids go out with the currently selected bet type and through
                    // placeBulkBets, even when only one remains.
                    Button(
                        onClick = {
                            val betType = viewModel.selectedBetType.value.name.lowercase()
                            val bulkBids = specialSelections.mapNotNull { (number, points) ->
                                val amount = points.toIntOrNull() ?: 0
                                // Zero and unparsable amounts are skipped. Arguments are
                                // positional in the order gameTypeId, betType, number, amount.
                                if (amount > 0) BulkBidRequest(gameTypeId, betType, number, amount) else null
                            }
                            if (bulkBids.isNotEmpty()) {
                                // The empty check only matters if the button is somehow tapped
                                // with no amount above zero.
                                betPlacingViewModel.placeBulkBets(gameId, bulkBids)
                            }
                        },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = isValidPoints && totalPoints > 0 && !isLoading,
                        shape = RoundedCornerShape(8.dp)
                    ) {
                        // The label follows isLoading, which the effect sets from betPlacingState.
                        Text(if (isLoading) "Placing..." else "Place Bids")
                    }
                }
            }
        }
    }
}

/**
 * Helper function to get pana numbers for a specific digit from JSON
 */
fun getPanaNumbersForDigit(digit: String): List<String> {
    // The JSON is parsed again on every call. The result is the array under the given key in JSON
    // order, or an empty list when the key is missing or parsing fails.
    return try {
        val jsonStr = getSinglePanaJson()
        val json = JSONObject(jsonStr)
        
        if (json.has(digit)) {
            val arr = json.getJSONArray(digit)
            (0 until arr.length()).map { arr.getString(it) }
        } else {
            emptyList()
        }
    } catch (e: Exception) {
        emptyList<String>()
    }
}

/**
 * Helper function to filter pana numbers based on user input
 * Returns numbers starting with the given prefix
 */
fun filterPanaNumbers(allNumbers: List<String>, prefix: String): List<String> {
    // An empty prefix returns the whole list unfiltered. Otherwise the input order is kept and
    // only entries starting with the prefix remain.
    if (prefix.isEmpty()) return allNumbers
    
    return allNumbers.filter { number ->
        number.startsWith(prefix)
    }
}
