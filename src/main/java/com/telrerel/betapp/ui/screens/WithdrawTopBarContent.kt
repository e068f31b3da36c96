/*
 * Supplies the top-bar actions slot as a composable function object: a wallet balance chip that
 * shows the current balance text and opens the payment screen when tapped.
 */
package com.telrerel.betapp.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.telrerel.betapp.navigation.Screen
import com.telrerel.betapp.ui.components.WalletBalanceChip

private class WithdrawTopBarContent(
    private val navController: NavHostController,
    private val walletBalance: MutableState<String>
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        Box(modifier = Modifier.padding(end = 10.dp)) {
            WalletBalanceChip(
                balance = walletBalance.value,
                onClick = { navController.navigate(Screen.Payment.route) }
            )
        }
    }
}
