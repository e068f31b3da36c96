/*
 * Hosts one betting game variant inside a shared top bar, picking the body composable by matching
 * gameType against fixed display strings. Koin supplies the session repository and two view
 * models; their instances are remembered per scope. The bar shows a scrolling "title - gameType"
 * heading, a back arrow that clears single-digit state before popping the back stack, and a wallet
 * chip that opens the payment route. The chip's text is re-read from the stored session each time
 * the bet view model's wallet balance flow emits a new value.
 */
package com.telrerel.betapp.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.telrerel.betapp.data.repository.SessionRepository
import com.telrerel.betapp.navigation.Screen
import com.telrerel.betapp.ui.components.WalletBalanceChip
import com.telrerel.betapp.ui.screens.gametype.DoublePanaBulkScreen
import com.telrerel.betapp.ui.screens.gametype.DoublePanaScreen
import com.telrerel.betapp.ui.screens.gametype.JodiBulkScreen
import com.telrerel.betapp.ui.screens.gametype.JodiScreen
import com.telrerel.betapp.ui.screens.gametype.SingleDigitBulkScreen
import com.telrerel.betapp.ui.screens.gametype.SingleDigitScreen
import com.telrerel.betapp.ui.screens.gametype.SinglePanaBulkScreen
import com.telrerel.betapp.ui.screens.gametype.SinglePanaScreen
import com.telrerel.betapp.ui.screens.gametype.TriplePanaScreen
import com.telrerel.betapp.ui.viewmodel.BetPlacingViewModel
import com.telrerel.betapp.ui.viewmodel.SingleDigitViewModel
import kotlinx.coroutines.flow.first
import org.koin.compose.currentKoinScope

/**
 * GameDetailsScreen - Router Composable
 *
 * Routes to the appropriate screen composable based on gameType.
 *
 * @param title Game title
 * @param gameType The type of game
 * @param gameId Game ID
 * @param gameTypeId Game type ID
 * @param navController Navigation controller
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GameDetailsScreen(
    title: String,
    gameType: String,
    gameId: Int,
    gameTypeId: Int,
    navController: NavHostController
) {
    // The scope resolved from the composition serves both as the source of the lookups below and
    // as their remember key.
    val scope = currentKoinScope()
    // Keyed on the Koin scope, these lookups rerun only when it changes, not on every
    // recomposition. Whether each call returns a shared instance depends on the Koin module
    // definitions.
    val sessionRepository = remember(scope) { scope.get<SessionRepository>() }
    val betPlacingViewModel = remember(scope) { scope.get<BetPlacingViewModel>() }
    // Here this view model is used only by the back arrow, whose clearAll call runs before
    // navigation pops the screen.
    val singleDigitViewModel = remember(scope) { scope.get<SingleDigitViewModel>() }

    // Reload the balance from the stored session whenever the wallet balance changes
    val walletFromState by betPlacingViewModel.walletBalance.collectAsState()
    // Saved across configuration changes, so a rotation keeps the last shown balance instead of
    // falling back to the "0.00" placeholder. That placeholder shows only until the effect below
    // first reads the session.
    var walletBalance by rememberSaveable { mutableStateOf("0.00") }

    // The effect runs once on entering composition and restarts whenever walletFromState changes,
    // cancelling any read still in progress. The collected value acts only as the key: the text
    // shown comes from session.balance, not from walletFromState. For example, a change from
    // "100.00" to "90.00" triggers a fresh session read.
    LaunchedEffect(walletFromState) {
        // first() suspends until the session flow emits, takes that one snapshot and stops
        // collecting. A session update with no change in walletFromState is not picked up until
        // the next key change.
        val session = sessionRepository.userSession.first()
        walletBalance = session.balance
    }

    // statusBarsPadding on the Scaffold keeps the bar below the status bar, and paddingValues
    // keeps the body below the bar. The body is picked by exact, case-sensitive string match on
    // gameType. For example, "Jodi Bulk" selects JodiBulkScreen, while "jodi bulk" or any other
    // unlisted value shows the red "Unknown game type" text. Every listed screen gets the same
    // gameId, gameTypeId and navController.
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = "$title - $gameType",
                        modifier = Modifier
                            .fillMaxWidth()
                            .basicMarquee(
                                iterations = Int.MAX_VALUE,
                                repeatDelayMillis = 1000,
                                velocity = 40.dp
                            ),
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Medium,
                        softWrap = false,
                        maxLines = 1
                    )
                },
                navigationIcon = {
                    IconButton(onClick = { 
                        singleDigitViewModel.clearAll()
                        navController.popBackStack() 
                    }) {
                        // The auto-mirrored arrow flips direction under right-to-left layouts.
                        // Within this composable, only a tap on this button triggers clearAll.
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = "Back",
                            tint = MaterialTheme.colorScheme.onSurface
                        )
                    }
                },
                actions = {
                    WalletBalanceChip(
                        balance = walletBalance,
                        onClick = {
                            navController.navigate(Screen.Payment.route)
                        }
                    )
                    Spacer(Modifier.width(8.dp))
                },
                colors = TopAppBarDefaults.mediumTopAppBarColors(
                    containerColor = MaterialTheme.colorScheme.background
                )
            )
        },
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .padding(paddingValues)
        ) {
            // Content based on gameType
            when (gameType) {
                "Jodi" -> JodiScreen(gameId, gameTypeId, navController)
                "Jodi Bulk" -> JodiBulkScreen(gameId, gameTypeId, navController)
                "Single Digit" -> SingleDigitScreen(gameId, gameTypeId, navController)
                "Single Digit Bulk" -> SingleDigitBulkScreen(gameId, gameTypeId, navController)
                "Single Pana" -> SinglePanaScreen(gameId, gameTypeId, navController)
                "Single Pana Bulk" -> SinglePanaBulkScreen(gameId, gameTypeId, navController)
                "Double Pana" -> DoublePanaScreen(gameId, gameTypeId, navController)
                "Double Pana Bulk" -> DoublePanaBulkScreen(gameId, gameTypeId, navController)
                "Triple Pana" -> TriplePanaScreen(gameId, gameTypeId, navController)
                else -> Text(
                    text = "Unknown game type",
                    color = MaterialTheme.colorScheme.error
                )
            }
        }
    }
}
