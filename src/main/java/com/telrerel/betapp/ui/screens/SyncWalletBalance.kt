/*
 * Copies the new balance into the wallet state only when the refresh state is Success. Null or any
 * other state leaves the current balance as it is.
 */
package com.telrerel.betapp.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.telrerel.betapp.ui.viewmodel.BalanceRefreshState

fun syncWalletBalance(
    balanceRefreshState: State<BalanceRefreshState?>,
    walletBalance: MutableState<String>
) {
    val refreshState = balanceRefreshState.value

    if (refreshState is BalanceRefreshState.Success) {
        walletBalance.value = refreshState.newBalance
    }
}
