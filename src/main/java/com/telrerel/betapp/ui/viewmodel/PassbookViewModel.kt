/*
 * Keeps three separate paged lists (transactions, withdrawals and deposits), each with its own UI
 * state flow and page-number flow that screens observe read-only. A fetch launches a coroutine in
 * viewModelScope, sets Loading, calls the matching ApiService method, and maps the response into
 * Success or Error. Next and previous read the page bounds from the current Success state and go
 * through set...Page, which simply fetches again. Reset puts a list back to Idle and page 1 but
 * does not cancel a fetch that is already running.
 */
package com.telrerel.betapp.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telrerel.betapp.data.api.ApiService
import com.telrerel.betapp.data.model.DepositsResponse
import com.telrerel.betapp.data.model.TransactionsResponse
import com.telrerel.betapp.data.model.WithdrawalsResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PassbookViewModel(
    private val apiService: ApiService
) : ViewModel() {

    // Transactions state
    private val _transactionsUiState = MutableStateFlow<TransactionsUiState>(TransactionsUiState.Idle)
    val transactionsUiState: StateFlow<TransactionsUiState> = _transactionsUiState.asStateFlow()

    /**
     * Holds the page of the last successful fetch; it is only written after a Success, so after an
     * Error it still shows the earlier page.
     */
    private val _transactionsPage = MutableStateFlow(1)
    val transactionsPage: StateFlow<Int> = _transactionsPage.asStateFlow()

    // Withdrawals state
    private val _withdrawalsUiState = MutableStateFlow<WithdrawalsUiState>(WithdrawalsUiState.Idle)
    val withdrawalsUiState: StateFlow<WithdrawalsUiState> = _withdrawalsUiState.asStateFlow()

    private val _withdrawalsPage = MutableStateFlow(1)
    val withdrawalsPage: StateFlow<Int> = _withdrawalsPage.asStateFlow()

    // Deposits state
    private val _depositsUiState = MutableStateFlow<DepositsUiState>(DepositsUiState.Idle)
    val depositsUiState: StateFlow<DepositsUiState> = _depositsUiState.asStateFlow()

    private val _depositsPage = MutableStateFlow(1)
    val depositsPage: StateFlow<Int> = _depositsPage.asStateFlow()

    // Fetch transactions
    fun fetchTransactions(page: Int = 1) {
        // Each call starts a new coroutine and cancels none of the earlier ones, so when calls
        // overlap, the response that finishes last sets the state.
        viewModelScope.launch {
            _transactionsUiState.value = TransactionsUiState.Loading
            
            try {
                val response = apiService.getTransactions(page = page)
                
                // success must be exactly true; a null success, or a null data block, counts as
                // failure and gives the fixed error message.
                if (response.success == true && response.data != null) {
                    val data = response.data
                    
                    // Missing pagination fields fall back to usable values: a body with data but
                    // null lastPage and currentPage becomes totalPages 1 and currentPage 1, which
                    // turns off both next and previous.
                    _transactionsUiState.value = TransactionsUiState.Success(
                        data = data.data ?: emptyList(),
                        totalPages = data.lastPage ?: 1,
                        currentPage = data.currentPage ?: 1,
                        total = data.total ?: 0
                    )
                    
                    // Stores the requested page, not data.currentPage, so if the server reports a
                    // different current page the two flows disagree.
                    _transactionsPage.value = page
                } else {
                    _transactionsUiState.value = TransactionsUiState.Error("Failed to fetch transactions")
                }
            } catch (e: Exception) {
                // Any exception from the call, such as a network or parsing error, becomes Error
                // with its message, or the fallback text when the message is null.
                _transactionsUiState.value = TransactionsUiState.Error(
                    e.message ?: "Unknown error occurred"
                )
            }
        }
    }

    // Set transactions page
    fun setTransactionsPage(page: Int) {
        fetchTransactions(page)
    }

    // Next transactions page
    fun nextTransactionsPage() {
        val current = _transactionsUiState.value
        // Moves only after a successful fetch: currentPage 2 of totalPages 3 fetches page 3, while
        // 3 of 3 does nothing. Calls made during Loading or Error are ignored.
        if (current is TransactionsUiState.Success && current.currentPage < current.totalPages) {
            setTransactionsPage(current.currentPage + 1)
        }
    }

    // Previous transactions page
    fun previousTransactionsPage() {
        val current = _transactionsUiState.value
        // Page 1 is the lower bound; from currentPage 1 nothing is fetched.
        if (current is TransactionsUiState.Success && current.currentPage > 1) {
            setTransactionsPage(current.currentPage - 1)
        }
    }

    // Reset transactions
    fun resetTransactions() {
        // Any fetch coroutine still running is left alone and can write Success or Error after
        // this reset.
        _transactionsUiState.value = TransactionsUiState.Idle
        _transactionsPage.value = 1
    }

    // Fetch withdrawals
    fun fetchWithdrawals(page: Int = 1) {
        // Follows the same flow as fetchTransactions, but against getWithdrawals and the
        // withdrawals flows.
        viewModelScope.launch {
            _withdrawalsUiState.value = WithdrawalsUiState.Loading
            
            try {
                val response = apiService.getWithdrawals(page = page)
                
                if (response.success == true && response.data != null) {
                    val data = response.data
                    
                    _withdrawalsUiState.value = WithdrawalsUiState.Success(
                        data = data.data ?: emptyList(),
                        totalPages = data.lastPage ?: 1,
                        currentPage = data.currentPage ?: 1,
                        total = data.total ?: 0
                    )
                    
                    // As with transactions, this records the requested page only after a Success.
                    _withdrawalsPage.value = page
                } else {
                    _withdrawalsUiState.value = WithdrawalsUiState.Error("Failed to fetch withdrawals")
                }
            } catch (e: Exception) {
                _withdrawalsUiState.value = WithdrawalsUiState.Error(
                    e.message ?: "Unknown error occurred"
                )
            }
        }
    }

    // Set withdrawals page
    fun setWithdrawalsPage(page: Int) {
        fetchWithdrawals(page)
    }

    // Next withdrawals page
    fun nextWithdrawalsPage() {
        val current = _withdrawalsUiState.value
        // Needs a Success state with currentPage below totalPages, the same bound as transactions.
        if (current is WithdrawalsUiState.Success && current.currentPage < current.totalPages) {
            setWithdrawalsPage(current.currentPage + 1)
        }
    }

    // Previous withdrawals page
    fun previousWithdrawalsPage() {
        val current = _withdrawalsUiState.value
        // From page 1, or from any state other than Success, nothing is fetched.
        if (current is WithdrawalsUiState.Success && current.currentPage > 1) {
            setWithdrawalsPage(current.currentPage - 1)
        }
    }

    // Reset withdrawals
    fun resetWithdrawals() {
        _withdrawalsUiState.value = WithdrawalsUiState.Idle
        _withdrawalsPage.value = 1
    }

    // Fetch deposits
    fun fetchDeposits(page: Int = 1) {
        // Follows the same flow as the other two fetches, using getDeposits and the deposits
        // flows.
        viewModelScope.launch {
            _depositsUiState.value = DepositsUiState.Loading
            
            try {
                val response = apiService.getDeposits(page = page)
                
                if (response.success == true && response.data != null) {
                    val data = response.data
                    
                    _depositsUiState.value = DepositsUiState.Success(
                        data = data.data ?: emptyList(),
                        totalPages = data.lastPage ?: 1,
                        currentPage = data.currentPage ?: 1,
                        total = data.total ?: 0
                    )
                    
                    // Records the requested page, not the page number the server reports.
                    _depositsPage.value = page
                } else {
                    _depositsUiState.value = DepositsUiState.Error("Failed to fetch deposits")
                }
            } catch (e: Exception) {
                _depositsUiState.value = DepositsUiState.Error(
                    e.message ?: "Unknown error occurred"
                )
            }
        }
    }

    // Set deposits page
    fun setDepositsPage(page: Int) {
        fetchDeposits(page)
    }

    // Next deposits page
    fun nextDepositsPage() {
        val current = _depositsUiState.value
        // Fetches only from a Success state whose currentPage is below totalPages.
        if (current is DepositsUiState.Success && current.currentPage < current.totalPages) {
            setDepositsPage(current.currentPage + 1)
        }
    }

    // Previous deposits page
    fun previousDepositsPage() {
        val current = _depositsUiState.value
        if (current is DepositsUiState.Success && current.currentPage > 1) {
            setDepositsPage(current.currentPage - 1)
        }
    }

    // Reset deposits
    fun resetDeposits() {
        // Clears both deposit flows; the next fetch starts from its own page argument, which
        // defaults to 1.
        _depositsUiState.value = DepositsUiState.Idle
        _depositsPage.value = 1
    }
}
