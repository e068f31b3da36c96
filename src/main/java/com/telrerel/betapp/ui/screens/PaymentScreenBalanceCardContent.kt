/*
 * Draws the user's name, phone and wallet balance in white text, with an IconButton that asks
 * FundsViewModel to refresh the balance. The refresh icon reads the refresh progress through a
 * State wrapper.
 */
package com.telrerel.betapp.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telrerel.betapp.ui.theme.AppStrings
import com.telrerel.betapp.ui.viewmodel.BalanceRefreshState
import com.telrerel.betapp.ui.viewmodel.FundsViewModel

/**
 * The user's name, phone and wallet balance, with a button that refreshes the balance.
 */
@Composable
fun PaymentScreenBalanceCardContent(
    userName: String,
    userPhone: String,
    fundsViewModel: FundsViewModel,
    strings: AppStrings,
    walletBalance: String,
    balanceRefreshState: BalanceRefreshState
) {
    // rememberUpdatedState keeps one State object whose value follows the latest
    // balanceRefreshState, so the icon helper always reads the current value through the same
    // reference.
    val refreshState = rememberUpdatedState(balanceRefreshState)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Text(userName, color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        Text(userPhone, color = Color.White, fontSize = 14.sp)
        Row(verticalAlignment = Alignment.CenterVertically) {
            // walletBalance is inserted as given after the rupee sign, for example "120.50" shows
            // as ": ₹120.50" after the label; no formatting is done here.
            Text(
                "${strings.walletBalance}: ₹$walletBalance",
                color = Color.White,
                fontSize = 14.sp,
                modifier = Modifier.weight(1f)
            )
            // The click only calls refreshBalance; this composable shows whatever walletBalance
            // and balanceRefreshState it is given next.
            IconButton(onClick = { fundsViewModel.refreshBalance() }) {
                // A new icon helper is built on each recomposition and invoked at once.
                PaymentScreenRefreshIcon(strings, refreshState)()
            }
        }
    }
}
