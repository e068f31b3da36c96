/*
 * Keeps the payment screen's UI state and the chosen amount as two state flows, each shown
 * read-only. setAmount stores the amount text as given, without parsing or checks. resetState
 * returns both to their starting values, Idle and an empty string.
 */
package com.telrerel.betapp.ui.viewmodel

import androidx.lifecycle.ViewModel

import com.telrerel.betapp.utils.UPIManager

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class PaymentViewModel(
    private val upiManager: UPIManager
) : ViewModel() {

    private val _uiState = MutableStateFlow<PaymentUiState>(PaymentUiState.Idle)
    val uiState: StateFlow<PaymentUiState> = _uiState.asStateFlow()

    private val _selectedAmount = MutableStateFlow("")
    val selectedAmount: StateFlow<String> = _selectedAmount.asStateFlow()

    /* ----------------------------------------------------
     * SET AMOUNT
     * ---------------------------------------------------- */
    fun setAmount(amount: String) {
        // An empty string is the cleared value, the same one resetState sets.
        _selectedAmount.value = amount
    }

    /* ----------------------------------------------------
     * RESET STATE
     * ---------------------------------------------------- */
    fun resetState() {
        _uiState.value = PaymentUiState.Idle
        _selectedAmount.value = ""
    }
}
