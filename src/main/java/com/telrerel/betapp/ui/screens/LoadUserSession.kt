/*
 * Reads one snapshot of the stored session into the caller's name, phone, email and balance
 * states. Only after those states are set does it ask the funds view model to refresh the balance.
 */
package com.telrerel.betapp.ui.screens

import androidx.compose.runtime.MutableState
import com.telrerel.betapp.data.repository.SessionRepository
import com.telrerel.betapp.ui.viewmodel.FundsViewModel
import kotlinx.coroutines.flow.first

suspend fun loadUserSession(
    sessionRepository: SessionRepository,
    fundsViewModel: FundsViewModel,
    userName: MutableState<String>,
    userPhone: MutableState<String>,
    userEmail: MutableState<String>,
    walletBalance: MutableState<String>
) {
    // first() takes the current session and stops collecting, so later session changes do not
    // reach these states until this function runs again.
    val session = sessionRepository.userSession.first()
    userName.value = session.username
    userPhone.value = session.phoneNumber
    userEmail.value = session.email
    walletBalance.value = session.balance
    fundsViewModel.refreshBalance()
}
