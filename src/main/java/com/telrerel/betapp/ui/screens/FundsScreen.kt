/*
 * Shows the wallet balance from the stored session, refreshes it from the server on entry and on
 * request, and links to adding money and withdrawing. FundsViewModel's refresh state enables or
 * disables the refresh button and, through syncWalletBalance, feeds the caller's walletBalance
 * holder. The figure on screen is always read from the session flow, not from the refresh state.
 */
package com.telrerel.betapp.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.telrerel.betapp.data.datastore.UserSession
import com.telrerel.betapp.data.repository.SessionRepository
import com.telrerel.betapp.navigation.Screen
import com.telrerel.betapp.ui.theme.AppStrings
import com.telrerel.betapp.ui.theme.LocalLanguage
import com.telrerel.betapp.ui.viewmodel.BalanceRefreshState
import com.telrerel.betapp.ui.viewmodel.FundsViewModel
import org.koin.compose.koinInject

/**
 * Funds tab: the wallet balance from the session, a refresh that fetches it from the server
 * (FundsViewModel stores it in the session, and syncWalletBalance hands it to the top bar's
 * walletBalance), and the ways to add money and to withdraw.
 */
@Composable
fun FundsScreen(
    modifier: Modifier = Modifier,
    navController: NavHostController,
    walletBalance: MutableState<String>
) {
    val sessionRepository = koinInject<SessionRepository>()
    val fundsViewModel = koinInject<FundsViewModel>()
    val strings = AppStrings(LocalLanguage.current)

    // Until the session flow emits, a default UserSession stands in.
    val session by sessionRepository.userSession.collectAsState(initial = UserSession())
    // The State object itself is kept for syncWalletBalance. Its delegated value keys the effect
    // below and the button's enabled flag.
    val refreshState = fundsViewModel.balanceRefreshState.collectAsState()
    val balanceRefreshState by refreshState

    // Runs once when the screen enters composition, and again if it leaves and comes back.
    LaunchedEffect(Unit) {
        fundsViewModel.refreshBalance()
    }

    // Restarts on each new refresh state value, and a newer value cancels a run still in progress.
    LaunchedEffect(balanceRefreshState) {
        syncWalletBalance(refreshState, walletBalance)
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Card(modifier = Modifier.fillMaxWidth()) {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Text(strings.walletBalance, style = MaterialTheme.typography.titleMedium)
                // An empty balance string shows as ₹0.00. Any other value shows as stored, so
                // "1250.5" gives ₹1250.5.
                Text(
                    "₹${session.balance.ifEmpty { "0.00" }}",
                    style = MaterialTheme.typography.headlineMedium,
                    fontWeight = FontWeight.Bold
                )
                // Disabled while a refresh is running, so taps cannot start overlapping requests.
                OutlinedButton(
                    onClick = { fundsViewModel.refreshBalance() },
                    enabled = balanceRefreshState !is BalanceRefreshState.Refreshing
                ) {
                    Text(strings.refreshBalance)
                }
            }
        }

        // Both routes come from Screen, and these buttons pass no arguments.
        Button(
            onClick = { navController.navigate(Screen.Payment.route) },
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(strings.addMoney)
        }

        Button(
            onClick = { navController.navigate(Screen.Withdraw.route) },
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(strings.withdraw)
        }
    }
}
