/*
 * Models a balance refresh as idle, in progress, succeeded with the new balance text, or failed
 * with a message.
 */
package com.telrerel.betapp.ui.viewmodel

sealed class BalanceRefreshState {
    object Idle : BalanceRefreshState()
    object Refreshing : BalanceRefreshState()
    data class Success(val newBalance: String) : BalanceRefreshState()
    data class Error(val message: String) : BalanceRefreshState()
}
