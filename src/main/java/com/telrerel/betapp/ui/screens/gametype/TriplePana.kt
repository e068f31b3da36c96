/*
 * Builds the triple pana betting screen. The outer composable resolves three view models from the
 * current Koin scope, chooses the open or close bet type from the game activity's status, and
 * hosts the pattern content. The content keeps a map from pattern to entered points as a
 * MutableState. It hands that state object to the row items and to the action row, so they all
 * edit the same map. It also follows betPlacingViewModel's state to toggle loading and show a
 * success or error dialog, and shows the summary card only once the map holds an entry.
 */
package com.telrerel.betapp.ui.screens.gametype

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.telrerel.betapp.data.model.GameActivityStatus
import com.telrerel.betapp.ui.components.InfoDialog
import com.telrerel.betapp.ui.viewmodel.BetPlacingState
import com.telrerel.betapp.ui.viewmodel.BetPlacingViewModel
import com.telrerel.betapp.ui.viewmodel.BetType
import com.telrerel.betapp.ui.viewmodel.HomeViewModel
import com.telrerel.betapp.ui.viewmodel.SingleDigitViewModel
import org.koin.compose.currentKoinScope

@Composable
fun TriplePanaScreen(
    gameActivityId: Int,
    gameTypeId: Int,
    navController: NavHostController
) {
    val scope = currentKoinScope()
    // remember(scope) keeps the same view model instances across recompositions while the Koin
    // scope stays the same.
    val singleDigitViewModel: SingleDigitViewModel = remember(scope) { scope.get() }
    val betPlacingViewModel: BetPlacingViewModel = remember(scope) { scope.get() }
    val homeViewModel: HomeViewModel = remember(scope) { scope.get() }

    val betPlacingState by betPlacingViewModel.betPlacingState.collectAsState()
    // Only BET_RUNNING counts as an open session; every other status selects CLOSE in the effect
    // below.
    val session = homeViewModel.getGameActivityStatus(gameActivityId)
    val isOpenSessionActive = session == GameActivityStatus.BET_RUNNING

    // Keyed on the boolean, so the bet type is forced again only when the session flips between
    // running and not running, not on every recomposition.
    LaunchedEffect(isOpenSessionActive) {
        if (isOpenSessionActive) {
            singleDigitViewModel.setBetType(BetType.OPEN)
        } else {
            singleDigitViewModel.setBetType(BetType.CLOSE)
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    )
    {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        ) {
            // Date header
            SpecialModeDateHeader()

            // Bet type selector
            BetTypeSelector(
                selectedBetType = singleDigitViewModel.selectedBetType.value,
                onBetTypeSelected = { singleDigitViewModel.setBetType(it) },
                Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                isOpenSessionActive = isOpenSessionActive
            )
            // Gets the same view model instances as this screen, so points and bet state stay
            // shared with the selector above.
            SpecialModeContentTriplePana(
                singleDigitViewModel = singleDigitViewModel,
                betPlacingViewModel = betPlacingViewModel,
                gameActivityId = gameActivityId,
                gameTypeId = gameTypeId
            )
        }
        // Clear points table on successful bet placing
        LaunchedEffect(betPlacingState) {
            // The content composable's own effect also reacts to Success and raises its success
            // dialog, so both observers act on the same state change.
            if (betPlacingState is BetPlacingState.Success) {
                singleDigitViewModel.clearAll()
                betPlacingViewModel.resetState()
            }
        }
    }
}


@Composable
fun SpecialModeContentTriplePana(
    singleDigitViewModel: SingleDigitViewModel,
    betPlacingViewModel: BetPlacingViewModel,
    gameActivityId: Int = 1,
    gameTypeId: Int = 1
) {
    val scope = currentKoinScope()
    val homeViewModel: HomeViewModel = remember(scope) { scope.get() }
    // The parameter defaults to 1, so the 1..10,000 fallback applies only when a caller passes
    // zero or a negative id.
    val (minPoints, maxPoints) =
        if (gameTypeId <= 0) Pair(1, 10_000)
        else homeViewModel.getGameTypeMinMaxPoints(gameTypeId)

    // State for selected numbers and their points
    val pointsState = remember { mutableStateOf<Map<String, String>>(emptyMap()) }
    // The delegate reads and writes the map here, while the pointsState object itself goes to the
    // child composables so their edits land in this same state.
    var points by pointsState

    val isLoadingState = remember { mutableStateOf(false) }
    // Loading is held the same way, so the action row can set it through isLoadingState.
    var isLoading by isLoadingState
    var showSuccessDialog by remember { mutableStateOf(false) }
    var showErrorDialog by remember { mutableStateOf(false) }
    var errorMessage by remember { mutableStateOf("") }

    val betPlacingState by betPlacingViewModel.betPlacingState.collectAsState()

    // Handle betting state changes
    LaunchedEffect(betPlacingState) {
        // Loading only sets the flag and shows no popup; any state not matched below clears the
        // flag.
        when (betPlacingState) {
            is BetPlacingState.Loading -> {
                isLoading = true
                // Don't show loading popup
            }
            is BetPlacingState.Success -> {
                isLoading = false
                showSuccessDialog = true
            }
            is BetPlacingState.Error -> {
                // The Error state's message property is itself an object, and its message text is
                // what the dialog shows.
                errorMessage = (betPlacingState as BetPlacingState.Error).message.message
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
        // Confirming resets the bet state and empties the local points map. It also clears the
        // view model's special-mode data, so the next bid starts from an empty table.
        InfoDialog(
            showDialog = true,
            title = "Success",
            message = "Bids Placed Successfully",
            onConfirm = {
                showSuccessDialog = false
                betPlacingViewModel.resetState()
                // Clear points after successful bid
                points = emptyMap()
                singleDigitViewModel.clearSpecialMode()
            }
        )
    }

    // Error Dialog
    if (showErrorDialog) {
        // Confirming only hides the dialog and resets the state; entered points are kept so the
        // user can retry.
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

    // Ten patterns, one per repeated digit, rebuilt on each recomposition.
    val triplePanaPatterns = listOf(
        "000", "111", "222", "333", "444",
        "555", "666", "777", "888", "999"
    )

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
    ) {
        // Patterns List
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
            ,
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Ten patterns in chunks of two give five rows; each row item receives its index
            // together with the full pattern list.
            items(triplePanaPatterns.chunked(2).size) { rowIndex ->
                TriplePanaRowItem(
                    rowIndex,
                    triplePanaPatterns,
                    minPoints,
                    maxPoints,
                    pointsState
                )
            }
        }

        Spacer(Modifier.height(12.dp))

        // The summary card appears once any entry exists, even if every value is "0".
        if (points.isNotEmpty()) {

            // Values that do not parse as Int add nothing to the total. For example, {"111": "50",
            // "222": "0"} totals 50.
            val totalPoints = points.values.sumOf { it.toIntOrNull() ?: 0 }
            // Rule:
            // - Each value should be either 0 or within min..max range based on gameTypeId
            val allWithinRange = points.values
                .all { value ->
                    // Entries are digits only; those too large for Int are past any maximum.
                    val intValue = value.toIntOrNull() ?: Int.MAX_VALUE
                    // Untouched fields hold no entry, so they never block placing. With min 10 and
                    // max 1000, "5" and "1001" fail while "0" and "500" pass.
                    intValue == 0 || intValue in minPoints..maxPoints
                }
            // Validity comes only from the per-entry range check; the total itself is not bounded.
            val isValidTotal =  allWithinRange


            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.surfaceVariant
                ),
                elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
            ) {
                // Gets both state holders, so placing a bet can toggle loading and change the
                // points map that this screen renders.
                SpecialModeTriplePanaActionRow(
                    isValidTotal,
                    totalPoints,
                    minPoints,
                    maxPoints,
                    betPlacingViewModel,
                    gameActivityId,
                    gameTypeId,
                    singleDigitViewModel,
                    isLoadingState,
                    pointsState
                )

            }
        }
    }
}
