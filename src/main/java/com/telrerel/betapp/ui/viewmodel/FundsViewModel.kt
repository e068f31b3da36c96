/*
 * Runs two server actions for the funds screens and publishes each one's progress as a read-only
 * StateFlow. A withdrawal goes from Loading to Success or Error and stays there until
 * resetWithdrawState sets Idle. A balance refresh goes through Refreshing to Success or Error,
 * stores the new balance in the session repository, then returns to Idle. A successful withdrawal
 * starts a balance refresh, so both states change during one withdrawal.
 */
package com.telrerel.betapp.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.telrerel.betapp.data.api.ApiService
import com.telrerel.betapp.data.model.WithdrawRequest
import com.telrerel.betapp.data.repository.SessionRepository

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class FundsViewModel(private val apiService: ApiService, private val sessionRepository: SessionRepository) : ViewModel() {
    
    private val _withdrawUiState = MutableStateFlow<WithdrawUiState>(WithdrawUiState.Idle)
    val withdrawUiState: StateFlow<WithdrawUiState> = _withdrawUiState.asStateFlow()
    
    private val _balanceRefreshState = MutableStateFlow<BalanceRefreshState>(BalanceRefreshState.Idle)
    val balanceRefreshState: StateFlow<BalanceRefreshState> = _balanceRefreshState.asStateFlow()
    

    
    /**
     * Submit withdrawal request
     */
    fun submitWithdraw(
        amount: Double,
        paymentMethod: String,
        upiId: String? = null,
        bankAccountNumber: String? = null,
        ifscCode: String? = null,
        accountHolderName: String? = null
    ) {
        // Each call runs in its own viewModelScope coroutine, so a second call made while one is
        // pending runs alongside it.
        viewModelScope.launch {
            _withdrawUiState.value = WithdrawUiState.Loading
            try {
                val request = WithdrawRequest(
                    amount = amount,
                    paymentMethod = paymentMethod,
                    upiId = upiId,
                    bankAccountNumber = bankAccountNumber,
                    ifscCode = ifscCode,
                    accountHolderName = accountHolderName
                )
                
                val response = apiService.submitWithdraw(request)
                // success is compared with true, so a null flag counts as failure, and the failure
                // branch shows a fixed message rather than any text from the response.
                if (response.success == true) {
                    // requests holds the returned data as a one-item list, or is empty when data
                    // is null.
                    _withdrawUiState.value = WithdrawUiState.Success(
                        message = response.message ?: "Withdrawal request submitted successfully",
                        withdrawalId = response.data?.withdrawalId,
                        requests = listOfNotNull(response.data)
                    )
                    // The server has taken the amount: the balance and the session follow it.
                    refreshBalance()
                } else {
                    _withdrawUiState.value = WithdrawUiState.Error("Failed to submit withdrawal request")
                }
            } catch (e: Exception) {
                _withdrawUiState.value = WithdrawUiState.Error(e.message ?: "Unknown error occurred")
            }
        }
    }
    
    /**
     * Call this after the UI has handled a Success or Error, since nothing else in this class
     * clears the withdraw state.
     */
    fun resetWithdrawState() {
        _withdrawUiState.value = WithdrawUiState.Idle
    }
    
    /**
     * Refresh balance from server
     */
    fun refreshBalance() {
        viewModelScope.launch {
            _balanceRefreshState.value = BalanceRefreshState.Refreshing
            try {
                val response = apiService.getBalance()
                // Both a true success flag and non-null data are needed, and a missing balance
                // inside the data falls back to the string "0.00".
                if (response.success == true && response.data != null) {
                    val balance = response.data.balance ?: "0.00"
                    
                    // Update the session repository with new balance
                    sessionRepository.updateBalance(balance)
                    
                    _balanceRefreshState.value = BalanceRefreshState.Success(balance)
                    
                    // Keep success state for a short time then reset
                    delay(500)
                } else {
                    // Every path, including the catch below, waits 500 ms before the shared reset
                    // to Idle, so Success or Error stays visible for about half a second.
                    _balanceRefreshState.value = BalanceRefreshState.Error("Failed to refresh balance")
                    delay(500)
                }
            } catch (e: Exception) {
                _balanceRefreshState.value = BalanceRefreshState.Error(e.message ?: "Unknown error occurred")
                delay(500)
            }
            
            // Reset to idle state
            _balanceRefreshState.value = BalanceRefreshState.Idle
        }
    }
    

}
