/*
 * Builds a screen for placing bets on single digits in bulk. The player picks the OPEN or CLOSE
 * market, types a points value and taps keys 0–9; each tapped digit is stored with the points
 * typed at that moment. The selection lives in a map held by the screen. KeypadGrid and
 * KeypadButton only draw that map and report taps back. BulkBetSummaryAndSubmit first checks the
 * session balance and only then runs the screen's submit lambda, which sends the bids through
 * BetPlacingViewModel; its betPlacingState then drives the error and success dialogs.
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.telrerel.betapp.data.model.GameActivityStatus
import com.telrerel.betapp.data.repository.BulkBidRequest
import com.telrerel.betapp.data.repository.SessionRepository
import com.telrerel.betapp.navigation.Screen
import com.telrerel.betapp.ui.components.InfoDialog
import com.telrerel.betapp.ui.viewmodel.BetPlacingState
import com.telrerel.betapp.ui.viewmodel.BetPlacingViewModel
import com.telrerel.betapp.ui.viewmodel.BetType
import com.telrerel.betapp.ui.viewmodel.HomeViewModel
import com.telrerel.betapp.ui.viewmodel.SingleDigitViewModel
import kotlinx.coroutines.flow.first
import org.koin.compose.koinInject
import java.util.Locale

@Composable
fun SingleDigitBulkScreen(gameId: Int, gameTypeId: Int, navController: NavHostController) {
    val viewModel: SingleDigitViewModel = koinInject()
    val betPlacingViewModel: BetPlacingViewModel = koinInject()
    val homeViewModel: HomeViewModel = koinInject()
    // collectAsState recomposes the screen on every new bet-placing state, so the effect below and
    // the loading flag passed to the summary card always follow the latest state.
    val betPlacingState by betPlacingViewModel.betPlacingState.collectAsState()
    val selectedBetType = remember { mutableStateOf(BetType.OPEN) }
    // Recomputed on every recomposition; only the BET_RUNNING status counts as an open session,
    // and any other status leaves just the CLOSE market usable.
    val isOpenSessionActive =
        homeViewModel.getGameActivityStatus(gameId) == GameActivityStatus.BET_RUNNING
    // Runs on first composition and again whenever the session flag flips, forcing the choice to
    // OPEN or CLOSE. Without it, an OPEN selection would stay selected after its radio button
    // becomes disabled.
    LaunchedEffect(isOpenSessionActive) {
        selectedBetType.value =
            if (isOpenSessionActive) BetType.OPEN else BetType.CLOSE
    }
    // A gameTypeId of zero or less skips the lookup and falls back to limits of 1..10000. Because
    // this is re-read on each recomposition, the limits can change after digits have already been
    // chosen.
    val (minPoints, maxPoints) = if (gameTypeId > 0) {
        homeViewModel.getGameTypeMinMaxPoints(gameTypeId)
    } else {
        Pair(1, 10000)
    }
    val inputText = remember { mutableStateOf("") }
    // Keys are the digit strings "0"–"9", and values are the points in the text field when the
    // digit was tapped. Editing the field later does not change entries that already exist.
    val selectedDigits = remember { mutableStateOf<Map<String, Int>>(emptyMap()) }
    val showErrorDialog = remember { mutableStateOf(false) }
    val showSuccessDialog = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf("") }
    // Keyed on the state object, so it runs once for each new state value. Loading and any other
    // state are ignored here; the loading case is shown through the summary card instead.
    LaunchedEffect(betPlacingState) {
        when (val state = betPlacingState) {
            is BetPlacingState.Error -> {
                // The error carries a message object, and its own message text is what the dialog
                // shows.
                errorMessage.value = state.message.message
                showErrorDialog.value = true
            }

            is BetPlacingState.Success -> {
                // The view model is cleared and the state reset before the dialog opens, but the
                // local map and points field stay filled until the player confirms the dialog.
                viewModel.clearAll()
                betPlacingViewModel.resetState()
                showSuccessDialog.value = true
            }

            else -> {}
        }
    }
    // Confirming resets the bet-placing state as well as hiding the dialog, so the screen is ready
    // for another submission.
    if (showErrorDialog.value) {
        InfoDialog(
            showDialog = true,
            title = "Error",
            message = errorMessage.value,
            onConfirm = { showErrorDialog.value = false; betPlacingViewModel.resetState() }
        )
    }
    // Confirming is what empties the local selection and the points field; clearAll and resetState
    // are called again here as well.
    if (showSuccessDialog.value) {
        InfoDialog(
            showDialog = true,
            title = "Success",
            message = "Bids Placed Successfully",
            onConfirm = {
                showSuccessDialog.value = false
                // Clear all selected digits and reset state
                viewModel.clearAll()
                betPlacingViewModel.resetState()
                selectedDigits.value = emptyMap()
                inputText.value = ""
            }
        )
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    ) {
        // weight(1f) gives the scrolling list all the height left over, which keeps the summary
        // card pinned below it.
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
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        listOf(BetType.OPEN, BetType.CLOSE).forEach { type ->
                            // Open bets are only allowed while the open session is running
                            val enabled = type != BetType.OPEN || isOpenSessionActive
                            RadioButton(
                                selected = selectedBetType.value == type,
                                onClick = { selectedBetType.value = type },
                                enabled = enabled
                            )
                            // The label is the enum constant name exactly as declared.
                            Text(text = type.name)
                        }
                    }
                    // A change is accepted only if every character is a digit, so a paste with any
                    // other character is dropped as a whole. An empty string passes the check,
                    // which lets the field be cleared.
                    OutlinedTextField(
                        value = inputText.value,
                        onValueChange = { text ->
                            if (text.all { it.isDigit() }) inputText.value = text
                        },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("Points ($minPoints - $maxPoints)") },
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
                    )
                    // Tapping a digit that is already selected removes it whatever the field
                    // holds. Otherwise the digit is added only when the typed points fall within
                    // the limits. With limits 10..500: "5" is silently ignored, "50" stores that
                    // digit with 50, and an empty or too-long entry parses to 0, which is
                    // rejected.
                    KeypadGrid(
                        selectedDigits = selectedDigits.value,
                        onDigitSelected = { digit ->
                            val points = inputText.value.toIntOrNull() ?: 0
                            if (selectedDigits.value.containsKey(digit)) {
                                selectedDigits.value = selectedDigits.value - digit
                            } else if (points in minPoints..maxPoints) {
                                selectedDigits.value = selectedDigits.value + (digit to points)
                            }
                        }
                    )
                }
            }
        }
        // Both totals are derived from the map on every recomposition. For example, {"3":50,
        // "7":20} shows 2 bids and 70 points.
        BulkBetSummaryAndSubmit(
            totalBids = selectedDigits.value.size,
            totalPoints = selectedDigits.value.values.sum(),
            isLoading = betPlacingState is BetPlacingState.Loading,
            onSubmit = {
                // Each digit keeps the points it was selected with, inside the game type's limits.
                if (selectedDigits.value.isNotEmpty() && selectedDigits.value.values.all { it in minPoints..maxPoints }) {
                    // Exactly one digit uses the single-bet call. Two or more digits go out as one
                    // bulk request.
                    if (selectedDigits.value.size == 1) {
                        val digit = selectedDigits.value.keys.first()
                        // The enum name is lowercased with Locale.ROOT, so OPEN becomes "open"
                        // whatever the device language.
                        val betType = selectedBetType.value.name.lowercase(Locale.ROOT)
                        betPlacingViewModel.placeSingleBet(
                            gameId,
                            gameTypeId,
                            betType,
                            digit,
                            selectedDigits.value[digit] ?: 0
                        )
                    } else {
                        // Every bid shares the game type and the market chosen at submit time;
                        // only the digit and its own points differ.
                        val bids = selectedDigits.value.map { (digit, pts) ->
                            BulkBidRequest(
                                gameTypeId = gameTypeId,
                                marketType = selectedBetType.value.name.lowercase(Locale.ROOT),
                                bidNumber = digit,
                                points = pts
                            )
                        }
                        betPlacingViewModel.placeBulkBets(gameId, bids)
                    }
                }
            },
            modifier = Modifier.padding(16.dp),
            navController = navController
        )
    }
}

/**
 * Stateless keypad. It lays out 1–9 as three rows of three with 0 centred below, reads the badge
 * for each key from the map and passes the tapped digit string to the callback.
 */
@Composable
fun KeypadGrid(
    selectedDigits: Map<String, Int>,
    onDigitSelected: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 26.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        listOf(
            listOf("1", "2", "3"), listOf("4", "5", "6"), listOf("7", "8", "9")
        ).forEach { row ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                row.forEach { digit ->
                    val isSelected = selectedDigits.containsKey(digit)
                    // An unselected digit gets 0 points, and KeypadButton shows no badge for 0.
                    val points = selectedDigits[digit] ?: 0
                    // weight(1f) shares the row width equally among the three keys in that row.
                    KeypadButton(
                        digit = digit,
                        isSelected = isSelected,
                        points = points,
                        onClick = { onDigitSelected(digit) },
                        modifier = Modifier
                            .weight(1f)
                            .size(80.dp, 80.dp)
                    )
                }
            }
        }
        // Add 0 button in the center
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val isSelected = selectedDigits.containsKey("0")
            val points = selectedDigits["0"] ?: 0
            // The 0 key has a fixed 100x80 dp size and no weight, so its width does not follow the
            // row above.
            KeypadButton(
                digit = "0",
                isSelected = isSelected,
                points = points,
                onClick = { onDigitSelected("0") },
                modifier = Modifier.size(100.dp, 80.dp)
            )
        }
    }
}

/**
 * Draws one keypad key as a clickable card. Selection raises the elevation from 2 to 8 dp and,
 * when points are positive, adds a small badge in the top-right corner.
 */
@Composable
fun KeypadButton(
    digit: String,
    isSelected: Boolean,
    points: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The click area is applied before the border, so the whole bordered card reacts to taps.
    Card(
        modifier = modifier
            .clickable(onClick = onClick)
            .border(
                1.dp, MaterialTheme.colorScheme.outline, RoundedCornerShape(12.dp)
            ),
        elevation = CardDefaults.cardElevation(if (isSelected) 8.dp else 2.dp),
        colors = CardDefaults.cardColors(
            containerColor = if (isSelected) Color(0xFF1A7A6F) else Color(
                0xFF1A7A6F
            )
        )
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(4.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = digit,
                color = Color.White,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            // Both conditions are needed because the grid passes 0 for digits that are not
            // selected.
            if (isSelected && points > 0) {
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .background(Color(0xFFFFC107), RoundedCornerShape(3.dp))
                        .padding(2.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        text = points.toString(),
                        color = Color.Black,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }
}


/**
 * Shows the bid count and the points total, plus a Submit button that is replaced by a spinner
 * while a placement is loading. A tap does not call onSubmit directly: it sets a flag, and the
 * effect below checks the balance first.
 */
@Composable
fun BulkBetSummaryAndSubmit(
    totalBids: Int,
    totalPoints: Int,
    isLoading: Boolean,
    onSubmit: () -> Unit,
    modifier: Modifier = Modifier,
    navController: NavHostController
) {
    // Injected here so the balance is read when Submit is tapped, not passed in by the caller.
    val sessionRepository: SessionRepository = koinInject()
    var showInsufficientFundsDialog by remember { mutableStateOf(false) }
    // Each tap sets this flag to true, which changes the effect key and starts the balance check.
    var shouldSubmit by remember { mutableStateOf(false) }

    // Takes the first session value emitted by the flow. A balance that is missing or cannot be
    // parsed counts as 0.0. Only a positive balance is required; it is not compared with
    // totalPoints, so "15.5" still submits 500 points while "0.00" opens the dialog. Resetting the
    // flag afterwards lets the next tap run the check again.
    LaunchedEffect(shouldSubmit) {
        if (shouldSubmit) {
            val session = sessionRepository.userSession.first()
            val sessionBalance = session.balance.toDoubleOrNull() ?: 0.0
            if (sessionBalance <= 0) {
                showInsufficientFundsDialog = true
            } else {
                onSubmit()
            }
            shouldSubmit = false
        }
    }
    // Tapping outside does not close this dialog. "Deposit Now" navigates to the payment route
    // without clearing the flag, and only onDismiss hides it.
    if (showInsufficientFundsDialog) {
        InfoDialog(
            showDialog = true,
            title = "Insufficient Balance",
            message = "You don't have enough balance to place bets. Please deposit funds to continue.",
            confirmLabel = "Deposit Now",
            onConfirm = {
                navController.navigate(Screen.Payment.route)
            },
            onDismiss = {
                showInsufficientFundsDialog = false
            },
            dismissOnClickOutside = false
        )
    }
    Card(
        modifier = modifier.fillMaxWidth(),
        elevation = CardDefaults.cardElevation(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceVariant
        )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Bids Count
            Column(
                horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center
            ) {
                Text(
                    text = "Bids",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 12.sp,
                    style = MaterialTheme.typography.labelMedium
                )
                Text(
                    text = totalBids.toString(),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium
                )
            }
            Spacer(modifier = Modifier.size(16.dp))
            // Points Count
            Column(
                horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center
            ) {
                Text(
                    text = "Points",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 12.sp,
                    style = MaterialTheme.typography.labelMedium
                )
                Text(
                    text = totalPoints.toString(),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium
                )
            }
            Spacer(modifier = Modifier.size(16.dp))
            // Submit Button
            if (!isLoading) {
                Button(
                    onClick = {
                        shouldSubmit = true
                    },
                    modifier = Modifier
                        .weight(1f)
                        .height(48.dp),
                    enabled = totalBids > 0 && !isLoading,
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.primary
                    )
                ) {
                    Text("Submit")
                }
            } else {
                // Loading State
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .size(40.dp), contentAlignment = Alignment.Center
                ) {
                    // Shown in the same weighted slot as the button, so the layout keeps its shape
                    // while a placement is in progress.
                    CircularProgressIndicator(
                        modifier = Modifier.size(28.dp),
                        color = MaterialTheme.colorScheme.primary,
                        strokeWidth = 3.dp
                    )
                }
            }
        }
    }
}
