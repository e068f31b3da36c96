/*
 * Runs bet placing for the placing screens. placeSingleBet and placeBulkBets set betPlacingState
 * to Loading, send the request through BetRepository in viewModelScope, and then publish Success
 * or Error. Only a response whose success flag is true becomes Success and starts
 * checkAndUpdateBalance, which writes the fetched balance to SessionRepository and walletBalance.
 * resetState returns the placing flow to Idle between bets.
 */
package com.telrerel.betapp.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telrerel.betapp.data.model.ErrorResponse
import com.telrerel.betapp.data.repository.BetRepository
import com.telrerel.betapp.data.repository.BulkBidRequest
import com.telrerel.betapp.data.repository.HomeRepository
import com.telrerel.betapp.data.repository.SessionRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Separate ViewModel for bet placing screens
 */
class BetPlacingViewModel(
    private val betRepository: BetRepository,
    private val homeRepository: HomeRepository,
    private val sessionRepository: SessionRepository
) : ViewModel() {

    // ================= BET PLACING STATE =================
    private val _betPlacingState = MutableStateFlow<BetPlacingState>(BetPlacingState.Idle)
    /**
     * This is a read-only view of the placing state, and only this class changes its value.
     */
    val betPlacingState: StateFlow<BetPlacingState> = _betPlacingState.asStateFlow()

    // ================= WALLET BALANCE STATE =================
    private val _walletBalance = MutableStateFlow("0.00")
    /**
     * Holds the balance as text and shows "0.00" until a fetch succeeds.
     */
    val walletBalance: StateFlow<String> = _walletBalance.asStateFlow()

    // ================= PLACE SINGLE BET =================
    fun placeSingleBet(
        gameId: Int,
        gameTypeId: Int,
        marketType: String,
        bidNumber: String,
        points: Int
    ) {
        // Loading is set before the coroutine starts, so a second tap sees Loading at once.
        _betPlacingState.value = BetPlacingState.Loading
        viewModelScope.launch {
            // The call returns a Result, so a thrown failure arrives in onFailure instead of
            // crashing the coroutine.
            val result = betRepository.placeSingleBid(
                gameId = gameId,
                gameTypeId = gameTypeId,
                marketType = marketType,
                bidNumber = bidNumber,
                points = points
            )

            // A call can succeed at the transport level yet carry success false, so both that case
            // and onFailure lead to Error.
            result.onSuccess { response ->
                if (response.success) {
                    // Success is published before the balance refresh runs in its own coroutine,
                    // so walletBalance may briefly hold the old amount.
                    _betPlacingState.value = BetPlacingState.Success(response)
                    // Update wallet balance after successful bet
                    checkAndUpdateBalance()
                } else {
                    // The server's message is passed on, and the fixed text is used only when that
                    // message is null.
                    _betPlacingState.value = BetPlacingState.Error(
                        ErrorResponse(
                            "false",
                            response.message ?: "Failed to place bet"
                        )
                    )
                }
            }.onFailure { error ->
                _betPlacingState.value = BetPlacingState.Error(
                    ErrorResponse(
                        "false",
                        error.message ?: "An unexpected error occurred"
                    )
                )
            }
        }
    }

    // ================= PLACE BULK BETS =================
    fun placeBulkBets(gameId: Int, bids: List<BulkBidRequest>) {
        _betPlacingState.value = BetPlacingState.Loading
        viewModelScope.launch {
            // All bids go out in one call and get one shared outcome, so the state never reports
            // per-bid results.
            val result = betRepository.placeBulkBids(gameId, bids)

            result.onSuccess { response ->
                if (response.success) {
                    // As with a single bet, the balance refresh starts only after the server
                    // confirms success.
                    _betPlacingState.value = BetPlacingState.Success(response)
                    // Update wallet balance after successful bets
                    checkAndUpdateBalance()
                } else {
                    // The fallback text here is plural so that it differs from the single-bet
                    // message.
                    _betPlacingState.value = BetPlacingState.Error(
                        ErrorResponse(
                            "false",
                            response.message ?: "Failed to place bets"
                        )
                    )
                }
            }.onFailure { error ->
                _betPlacingState.value = BetPlacingState.Error(
                    ErrorResponse(
                        "false",
                        error.message ?: "An unexpected error occurred"
                    )
                )
            }
        }
    }

    // ================= CHECK AND UPDATE WALLET BALANCE =================
    fun checkAndUpdateBalance() {
        // It runs after the bets are placed, so a failed fetch leaves betPlacingState alone and
        // keeps the last balance: the placed bets must not read as failed.
        viewModelScope.launch {
            // The fetch runs independently of betPlacingState, and its outcome never changes that
            // state.
            val result = homeRepository.getWalletBalance()

            result.onSuccess { response ->
                if (response.success == true && response.data != null) {
                    // A successful response with a null balance is stored as "0.00", the same text
                    // walletBalance starts with.
                    val balance = response.data.balance ?: "0.00"
                    // The session gets the same value as walletBalance, so code that reads the
                    // session agrees with this screen.
                    sessionRepository.updateBalance(balance)
                    _walletBalance.value = balance
                }
            }
        }
    }

    // ================= RESET STATE =================
    fun resetState() {
        // Only the placing state is cleared, and walletBalance keeps its last value.
        _betPlacingState.value = BetPlacingState.Idle
    }
}
