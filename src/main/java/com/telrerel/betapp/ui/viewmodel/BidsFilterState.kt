package com.telrerel.betapp.ui.viewmodel

/**
 * Represents the current filter state for bids
 */
data class BidsFilterState(
    val status: String? = null,
    val gameId: Int? = null,
    val date: String? = null,
    val currentPage: Int = 1
)
