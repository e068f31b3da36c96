/*
 * Builds a bulk double pana betting screen: the user types a points value and taps a digit 0–9,
 * and that value is applied to every number in the group the digit maps to. The groups come from
 * JSON returned by getDoublePanaJson. The chosen numbers and their points live in
 * SingleDigitViewModel.specialModeSelections (number id to points), which both the screen and the
 * entry composable read and write. On submit, the screen sends one selection through
 * placeSingleBet or several through placeBulkBets on BetPlacingViewModel. That view model's
 * betPlacingState then drives the dialogs in the entry composable and the clearing in the screen.
 * The bet type is forced to OPEN or CLOSE from the game's activity status.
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
import androidx.compose.foundation.text.KeyboardOptions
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
import com.telrerel.betapp.data.repository.BulkBidRequest
import com.telrerel.betapp.ui.components.InfoDialog
import com.telrerel.betapp.ui.viewmodel.BetPlacingState
import com.telrerel.betapp.ui.viewmodel.BetPlacingViewModel
import com.telrerel.betapp.ui.viewmodel.BetType
import com.telrerel.betapp.ui.viewmodel.HomeViewModel
import com.telrerel.betapp.ui.viewmodel.SingleDigitViewModel
import com.telrerel.betapp.utils.getDoublePanaJson
import org.json.JSONObject
import org.koin.compose.currentKoinScope

/**
 * Screen shell: a scrollable list holding the bet type selector and the special mode item, with a
 * bet summary and submit area pinned below it.
 */
@Composable
fun DoublePanaBulkScreen(
    gameId: Int,
    gameTypeId: Int,
    navController: NavHostController
) {
    val scope = currentKoinScope()
    // Each view model is looked up in the current Koin scope and remembered under that scope, so
    // recompositions reuse the same instance unless the scope itself changes.
    val viewModel = remember(scope) { scope.get<SingleDigitViewModel>() }
    val betPlacingViewModel = remember(scope) { scope.get<BetPlacingViewModel>() }
    val homeViewModel = remember(scope) { scope.get<HomeViewModel>() }
    // Collected as Compose state, so every new placing state recomposes this screen and restarts
    // the effect keyed on it further down.
    val placingState by betPlacingViewModel.betPlacingState.collectAsState()
    
    // Read again on every recomposition; only BET_RUNNING counts as open, and every other status
    // leads to a CLOSE bet type.
    val openGameStatus = homeViewModel.getGameActivityStatus(gameId)
    val isOpenSessionActive = openGameStatus == GameActivityStatus.BET_RUNNING
    
    // Set bet type from the current session status
    LaunchedEffect(isOpenSessionActive) {
        // Keyed on the boolean, so setBetType runs on first composition and again only when the
        // open/closed result flips, not on every recomposition.
        if (isOpenSessionActive) {
            viewModel.setBetType(BetType.OPEN)
        } else {
            viewModel.setBetType(BetType.CLOSE) // If not open, force close
        }
    }
    
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    ) {
        // weight(1f) lets the list take whatever height is left, so the summary and submit area
        // that follows stays visible at the bottom.
        LazyColumn(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            
        ) {
            item {
                BetTypeSelectorItem(viewModel, isOpenSessionActive)
            }
            item {
                // SpecialModeItem returns something that is invoked at once with this item's
                // LazyItemScope as its argument.
                SpecialModeItem(viewModel, gameTypeId)(this)
            }

        }

        // Bet Summary & Submit
        BetSummaryAndSubmit(
            totalBids = viewModel.specialModeSelections.size,
            totalPoints = viewModel.specialModeSelections.values.sum(),
            onSubmit = {
                if (viewModel.specialModeSelections.size == 1) {
                    // With exactly one selection, its single entry becomes one bet; the market
                    // type is the lowercase enum name, so BetType.OPEN is sent as "open". With
                    // zero selections neither branch runs and nothing is sent.
                    val (numberId, points) = viewModel.specialModeSelections.entries.first()
                    val betTypeString = viewModel.selectedBetType.value.name.lowercase()
                    betPlacingViewModel.placeSingleBet(
                        gameId = gameId,
                        gameTypeId = gameTypeId,
                        marketType = betTypeString,
                        bidNumber = numberId,
                        points = points
                    )
                } else if (viewModel.specialModeSelections.size > 1) {
                    // One request is built per selected number, and all of them share this
                    // gameTypeId and the current bet type.
                    val bids = viewModel.specialModeSelections.map { (numberId, points) ->
                        BulkBidRequest(
                            gameTypeId = gameTypeId,
                            marketType = viewModel.selectedBetType.value.name.lowercase(),
                            bidNumber = numberId,
                            points = points
                        )
                    }
                    // All requests go out in one call under the same gameId.
                    betPlacingViewModel.placeBulkBets(gameId, bids)
                }
            },
            modifier = Modifier.padding(16.dp),
            navController = navController

        )

        // Handle Success state to clear data
        LaunchedEffect(placingState) {
            // Runs once per new placing state; only Success clears the view model's selections and
            // resets the placing state, so Loading and Error leave the user's picks in place.
            if (placingState is BetPlacingState.Success) {
                viewModel.clearAll()
                betPlacingViewModel.resetState()
            }
        }
    }
}


/**
 * Entry UI for one points value, a 5×2 digit grid and the running selection list; gameTypeId
 * supplies the allowed points range.
 */
@Composable
fun SpecialModeContentDoublePanaBulk(viewModel: SingleDigitViewModel, gameTypeId: Int = 0) {
    val scope = currentKoinScope()
    val homeViewModel = remember(scope) { scope.get<HomeViewModel>() }
    // A gameTypeId of 0 (the default) or below skips the lookup and allows 1..10000.
    val (minPoints, maxPoints) = if (gameTypeId > 0) {
        homeViewModel.getGameTypeMinMaxPoints(gameTypeId)
    } else {
        Pair(1, 10000)
    }
    
    // An empty selectedDigit means no digit is active. selectedDigitNumbers holds that digit's
    // group so that repeat taps can add to it. Both live only in this composition, unlike the
    // selections kept in the view model.
    var selectedDigit by remember { mutableStateOf("") }
    var pointsInput by remember { mutableStateOf("") }
    var selectedDigitNumbers by remember { mutableStateOf<List<String>>(emptyList()) }
    
    // State management for bid placement
    var isLoading by remember { mutableStateOf(false) }
    // Dialog flags and the error text are set only by the effect below and cleared by each
    // dialog's confirm action.
    var showSuccessDialog by remember { mutableStateOf(false) }
    var showErrorDialog by remember { mutableStateOf(false) }
    var errorMessage by remember { mutableStateOf("") }
    
    val betPlacingViewModel = remember(scope) { scope.get<BetPlacingViewModel>() }
    val placingState by betPlacingViewModel.betPlacingState.collectAsState()
    
    // Update state based on betPlacingViewModel state
    LaunchedEffect(placingState) {
        // Maps each placing state to local UI flags; any state other than Loading, Success or
        // Error just clears the loading flag.
        when (placingState) {
            is BetPlacingState.Loading -> {
                isLoading = true
            }
            is BetPlacingState.Success -> {
                isLoading = false
                showSuccessDialog = true
            }
            is BetPlacingState.Error -> {
                // placingState is a delegated property, so Kotlin cannot smart-cast it and the
                // explicit cast is needed to reach the error's message.
                errorMessage = (placingState as BetPlacingState.Error).message.message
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
        // Confirming resets the placing state and clears both the view model's selections and the
        // local digit state, so the next tap starts a fresh group.
        InfoDialog(
            showDialog = true,
            title = "Success",
            message = "Bids Placed Successfully",
            onConfirm = {
                showSuccessDialog = false
                betPlacingViewModel.resetState()
                // Clear the selections after successful bid placement and dialog is dismissed
                viewModel.clearSpecialMode()
                selectedDigit = ""
                selectedDigitNumbers = emptyList()
            }
        )
    }
    
    // Error dialog
    if (showErrorDialog) {
        // Confirming only closes the dialog and resets the placing state; the selections stay so
        // the same bids can be resubmitted.
        InfoDialog(
            showDialog = true,
            title = "Error",
            message = errorMessage,
            onConfirm = {
                showErrorDialog = false
                betPlacingViewModel.resetState()
                // Don't clear the selections on error, allow user to retry
            }
        )
    }
    
    // Parsed once per composition because remember has no key. Only keys "0" to "9" are read, and
    // a missing key leaves that digit with no group. Any parsing exception yields an empty map,
    // and then digit taps add nothing.
    val digitGroups = remember {
        try {
            val jsonString = getDoublePanaJson()
            val jsonObject = JSONObject(jsonString)
            val groups = mutableMapOf<String, List<String>>()
            for (i in 0..9) {
                val key = i.toString()
                if (jsonObject.has(key)) {
                    val jsonArray = jsonObject.getJSONArray(key)
                    // Each array element is read as a string, so number ids keep the exact text
                    // found in the JSON.
                    val list = (0 until jsonArray.length()).map { jsonArray.getString(it) }
                    groups[key] = list
                }
            }
            groups
        } catch (e: Exception) {
            emptyMap<String, List<String>>()
        }
    }
    
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        Text(
            text = "Enter Points:",
            modifier = Modifier.padding(bottom = 8.dp),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.labelMedium
        )
        
        // Points validation helper
        val currentPoints = pointsInput.toIntOrNull() ?: 0
        // Unparseable input counts as 0, and empty input counts as valid so no error shows before
        // typing. With a 10..1000 range, "5" shows the error, "" does not and "50" passes. A value
        // too large for Int, such as "99999999999", parses to null, becomes 0 and is flagged
        // whenever the minimum is above 0.
        val isPointsValid = currentPoints in minPoints..maxPoints || pointsInput.isEmpty()
        val showPointsError = pointsInput.isNotEmpty() && !isPointsValid
        
        OutlinedTextField(
            value = pointsInput,
            onValueChange = { newValue ->
                if (newValue.all { it.isDigit() }) {
                    pointsInput = newValue
                }
            },
            modifier = Modifier.fillMaxWidth(),
            placeholder = { },
            supportingText = {
                if (showPointsError) {
                    Text(
                        text = "Points must be between $minPoints - $maxPoints",
                        color = Color.Red,
                        fontSize = 12.sp
                    )
                }
            },
            isError = showPointsError,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            textStyle = LocalTextStyle.current.copy(
                color = if (showPointsError) Color.Red else MaterialTheme.colorScheme.onSurface,
                fontSize = 16.sp
            ),
            singleLine = true,
            shape = RoundedCornerShape(12.dp)
        )
        
        Spacer(modifier = Modifier.height(16.dp))
        
        Text(
            text = "Select Digit:",
            modifier = Modifier.padding(bottom = 8.dp),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.labelMedium
        )
        
        // 5x2 Grid for digits 0-9
        Column(verticalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier.fillMaxWidth()) {
            (0..9).chunked(5).forEach { rowDigits ->
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier.fillMaxWidth()) {
                    // With digits 0–9 chunked by 5, the grid gets two rows: 0–4 and 5–9.
                    rowDigits.forEach { digit ->
                        val digitStr = digit.toString()
                        val isSelected = selectedDigit == digitStr
                        // Taps do nothing unless the parsed points fall within
                        // minPoints..maxPoints, so an empty field, read as 0, is ignored while the
                        // minimum is above 0.
                        DigitButtonBulk(
                            digit = digitStr,
                            isSelected = isSelected,
                            onClick = {
                                val points = pointsInput.toIntOrNull() ?: 0
                                if (points in minPoints..maxPoints) { // Validate points before adding
                                    // Tapping the active digit again adds the points to each
                                    // number in its group. For example, with 10 entered and a
                                    // number already at 10, it becomes 20; if maxPoints were 15,
                                    // that number would stay at 10 while others under the cap
                                    // still grow.
                                    if (selectedDigit == digitStr) {
                                        // Same digit selected again - add points to every number in its group
                                        selectedDigitNumbers.forEach { numberId ->
                                            val currentPoints = viewModel.specialModeSelections[numberId] ?: 0
                                            // A number with no entry yet counts as 0, so the first
                                            // repeat tap just stores the points.
                                            // A total past maxPoints is not stored.
                                            if (currentPoints + points <= maxPoints) viewModel.updateSpecialModeDigit(numberId, currentPoints + points)
                                        }
                                    } else {
                                        // Different digit selected - load its group of numbers
                                        selectedDigit = digitStr
                                        // A newly chosen digit overwrites the points of every
                                        // number in its group, so an earlier 30 becomes the 10
                                        // just entered. This branch does not remove the entries
                                        // set for the previously chosen digit.
                                        selectedDigitNumbers = digitGroups[digitStr] ?: emptyList()
                                        // Set the entered points on every number in the group
                                        selectedDigitNumbers.forEach { numberId ->
                                            viewModel.updateSpecialModeDigit(numberId, points)
                                        }
                                    }
                                }
                            },
                            modifier = Modifier
                                .weight(1f)
                                .aspectRatio(1f)
                        )
                    }
                    // Fill remaining slots if row is partial
                    if (rowDigits.size < 5) {
                        // With ten digits both rows hold five, so this filler adds nothing. It
                        // only pads a short last row to keep button widths equal.
                        repeat(5 - rowDigits.size) {
                            Spacer(modifier = Modifier.weight(1f))
                        }
                    }
                }
            }
        }
        
        Spacer(modifier = Modifier.height(16.dp))
        
        // Show current selections if any
        if (viewModel.specialModeSelections.isNotEmpty()) {
            // Shown only while there are selections. Clear all also wipes the local digit state,
            // so tapping the same digit afterwards loads its group again instead of adding to it.
            SpecialModeSelectionsList(
                selections = viewModel.specialModeSelections,
                betType = viewModel.selectedBetType.value,
                onClearAll = {
                    viewModel.clearSpecialMode()
                    selectedDigit = ""
                    selectedDigitNumbers = emptyList()
                }
            )
        }
    }
}

/**
 * Square digit card whose border, fill, elevation and text colour all switch together on
 * isSelected.
 */
@Composable
fun DigitButtonBulk(
    digit: String,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier, which carries the weight and square aspect ratio, comes first. The
    // selected state then gets a 2dp primary border, the primary container fill and 4dp elevation,
    // against 1dp, outline, surface and 1dp otherwise.
    Card(
        modifier = modifier
            .clickable { onClick() }
            .border(
                width = if (isSelected) 2.dp else 1.dp,
                color = if (isSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline,
                shape = RoundedCornerShape(8.dp)
            ),
        colors = CardDefaults.cardColors(
            containerColor = if (isSelected) 
                MaterialTheme.colorScheme.primaryContainer 
            else 
                MaterialTheme.colorScheme.surface
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = if (isSelected) 4.dp else 1.dp
        )
    ) {
        // The Box fills the card so the digit sits centred in the square.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
                        Text(
                digit,
                color = if (isSelected) 
                    MaterialTheme.colorScheme.primary 
                else 
                    MaterialTheme.colorScheme.onSurface,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
