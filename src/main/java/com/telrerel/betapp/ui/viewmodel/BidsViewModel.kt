/*
 * Holds the state behind the bids and wins screens as read-only StateFlows: a general list in
 * uiState, a bid history for one date, and a paged win history, plus the bid filter and the
 * current win page. Each fetch launches a coroutine in viewModelScope that sets Loading, calls
 * ApiService, then writes Success or Error, and any exception becomes Error carrying its message.
 * Filter and page calls update _filterState before refetching, so fetchBids(false) reads the new
 * values. Next and previous page calls read the current Success state to decide whether a
 * neighbouring page exists.
 */
package com.telrerel.betapp.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.telrerel.betapp.data.api.ApiService

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class BidsViewModel(
    private val apiService: ApiService
) : ViewModel() {
    /**
     * Both fetchBids and fetchWinHistory(showAll) write this flow, so it shows whichever result
     * arrived last.
     */
    private val _uiState = MutableStateFlow<BidsUiState>(BidsUiState.Idle)
    val uiState: StateFlow<BidsUiState> = _uiState.asStateFlow()

    private val _bidHistoryUiState = MutableStateFlow<BidHistoryUiState>(BidHistoryUiState.Idle)
    val bidHistoryUiState: StateFlow<BidHistoryUiState> = _bidHistoryUiState.asStateFlow()

    private val _winHistoryUiState = MutableStateFlow<WinHistoryUiState>(WinHistoryUiState.Idle)
    val winHistoryUiState: StateFlow<WinHistoryUiState> = _winHistoryUiState.asStateFlow()

    private val _filterState = MutableStateFlow(BidsFilterState())
    val filterState: StateFlow<BidsFilterState> = _filterState.asStateFlow()

    /**
     * Set only after a successful paged win fetch, so after a failure it still holds the last page
     * that loaded.
     */
    private val _winHistoryPage = MutableStateFlow(1)
    val winHistoryPage: StateFlow<Int> = _winHistoryPage.asStateFlow()

    /**
     * With showAllBids true everything comes back in one response and is reported as page 1 of 1.
     * With false the filter and server paging are used.
     */
    fun fetchBids(showAllBids: Boolean = true) {
        viewModelScope.launch {
            _uiState.value = BidsUiState.Loading

            try {
                if (showAllBids) {
                    // Fetch all bids as a single page
                    val response = apiService.getAllBids(all = true)
                    if (response.success) {
                        _uiState.value = BidsUiState.Success(
                            data = response.data ?: emptyList(),
                            totalPages = 1,
                            currentPage = 1
                        )

                    } else {
                        _uiState.value = BidsUiState.Error(
                            message = "Failed to fetch bids"
                        )
                    }
                } else {
                    // Fetch filtered bids for the current filter state
                    val filter = _filterState.value
                    val response = apiService.getFilteredBids(
                        status = filter.status,
                        gameId = filter.gameId,
                        date = filter.date,
                        page = filter.currentPage
                    )
                    // Missing paging fields fall back to a single page, for example a null data
                    // gives an empty list on page 1 of 1.
                    if (response.success) {
                        _uiState.value = BidsUiState.Success(
                            data = response.data?.data ?: emptyList(),
                            totalPages = response.data?.lastPage ?: 1,
                            currentPage = response.data?.currentPage ?: 1
                        )
                    } else {
                        _uiState.value = BidsUiState.Error(
                            message = "Failed to fetch bids"
                        )
                    }
                }
            } catch (e: Exception) {
                _uiState.value = BidsUiState.Error(
                    message = e.message ?: "Unknown error occurred"
                )
            }
        }
    }

    /**
     * Results go to uiState, not winHistoryUiState, so the bids screen can show wins with
     * totalWinnings. With showAll false nothing is fetched and uiState is left as it is; the paged
     * wins come from fetchWinHistory(page).
     */
    fun fetchWinHistory(showAll: Boolean = true) {
        viewModelScope.launch {
            if(showAll)
            {
                _uiState.value = BidsUiState.Loading
                try {


                    val response = apiService.getWinHistory(all = true)
                    // Comparing with true treats a null success the same as false.
                    if (response.success == true) {

                            _uiState.value = BidsUiState.Success(
                                data = response.data ?: emptyList(),
                                totalPages = 1,
                                currentPage = 1,
                                totalWinnings = response.totalWinnings ?: "0.00"
                            )


                    } else {
                        _uiState.value = BidsUiState.Error(
                            message = "Failed to fetch bids"
                        )
                    }
                } catch (e: Exception) {
                    _uiState.value = BidsUiState.Error(
                        message = e.message ?: "Unknown error occurred"
                    )
                }
            }
        }
    }

    /**
     * Every filter is replaced, not merged, so an omitted argument becomes null and clears that
     * filter. The page goes back to 1 because the old page may be past the new last page.
     */
    fun updateFilter(status: String? = null, gameId: Int? = null, date: String? = null) {
        _filterState.update { current ->
            current.copy(
                status = status,
                gameId = gameId,
                date = date,
                currentPage = 1
            )
        }
        fetchBids(showAllBids = false)
    }

    fun setCurrentPage(page: Int) {
        // Keeps the current filters and changes only the page before refetching.
        _filterState.update { it.copy(currentPage = page) }
        fetchBids(showAllBids = false)
    }

    fun nextPage() {
        val state = _uiState.value
        // Does nothing while Loading or Error. For example, page 2 of 3 moves to page 3, and page
        // 3 of 3 stays put. A uiState filled by the all-at-once fetches is always page 1 of 1, so
        // it never advances.
        if (state is BidsUiState.Success && state.currentPage < state.totalPages) {
            setCurrentPage(state.currentPage + 1)
        }
    }

    fun previousPage() {
        val state = _uiState.value
        // The lower bound is page 1, so page 1 never moves back.
        if (state is BidsUiState.Success && state.currentPage > 1) {
            setCurrentPage(state.currentPage - 1)
        }
    }

    // Bid History Functions
    fun fetchBidHistory(date: String, gameId: String = "1") {
        // gameId defaults to "1". The date and game in Success are taken from the response, not
        // from the arguments.
        viewModelScope.launch {
            _bidHistoryUiState.value = BidHistoryUiState.Loading

            try {
                val response = apiService.getBidHistory(gameId = gameId, date = date)
                if (response.success) {
                    _bidHistoryUiState.value = BidHistoryUiState.Success(
                        data = response.data,
                        summary = response.summary,
                        gameId = response.gameId,
                        date = response.date
                    )
                } else {
                    _bidHistoryUiState.value = BidHistoryUiState.Error(
                        message = "Failed to fetch bid history"
                    )
                }
            } catch (e: Exception) {
                _bidHistoryUiState.value = BidHistoryUiState.Error(
                    message = e.message ?: "Unknown error occurred"
                )
            }
        }
    }

    fun resetBidHistory() {
        // Returns to Idle at once, but a fetch that is still running will overwrite it when it
        // finishes.
        _bidHistoryUiState.value = BidHistoryUiState.Idle
    }

    // Win History Functions
    fun fetchWinHistory(page: Int = 1) {
        viewModelScope.launch {
            _winHistoryUiState.value = WinHistoryUiState.Loading


            try {


                val response = apiService.getWinHistory(page = page)
                // A successful response without data is treated as a failure, which allows data to
                // be read without null checks below.
                if (response.success == true && response.data != null) {
                    _winHistoryUiState.value = WinHistoryUiState.Success(
                        data = response.data.data ?: emptyList(),
                        totalWinnings = response.totalWinnings ?: "0.00",
                        totalPages = response.data.lastPage ?: 1,
                        currentPage = response.data.currentPage ?: 1
                    )
                    _winHistoryPage.value = page

                } else {
                    _winHistoryUiState.value = WinHistoryUiState.Error(
                        message = "Failed to fetch win history"
                    )
                }
            } catch (e: Exception) {
                _winHistoryUiState.value = WinHistoryUiState.Error(
                    message = e.message ?: "Unknown error occurred"
                )
            }

        }
    }

    /**
     * Only triggers the fetch. The page value itself is stored by fetchWinHistory(page) once the
     * fetch succeeds.
     */
    fun setWinHistoryPage(page: Int) {
        fetchWinHistory(page = page)
    }

    fun nextWinHistoryPage() {
        val state = _winHistoryUiState.value
        // For example, on page 1 of 4 this fetches page 2. Any state other than Success is
        // ignored.
        if (state is WinHistoryUiState.Success && state.currentPage < state.totalPages) {
            setWinHistoryPage(state.currentPage + 1)
        }
    }

    fun previousWinHistoryPage() {
        val state = _winHistoryUiState.value
        // Stops at page 1.
        if (state is WinHistoryUiState.Success && state.currentPage > 1) {
            setWinHistoryPage(state.currentPage - 1)
        }
    }

    fun resetWinHistory() {
        _winHistoryUiState.value = WinHistoryUiState.Idle
        // Also resets the page so that the next paged fetch and the UI start from the first page.
        _winHistoryPage.value = 1
    }
}
