/*
 * Wraps BulkBetSummaryAndSubmit and passes totals, callback, modifier and navigation through
 * untouched. Its only addition is the loading flag read from the injected BetPlacingViewModel.
 */
package com.telrerel.betapp.ui.screens.gametype

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.telrerel.betapp.ui.viewmodel.BetPlacingState
import com.telrerel.betapp.ui.viewmodel.BetPlacingViewModel
import org.koin.compose.koinInject

/**
 * Bids/points summary with the submit button, showing the spinner while a bet request is running.
 */
@Composable
fun BetSummaryAndSubmit(
    totalBids: Int,
    totalPoints: Int,
    onSubmit: () -> Unit,
    modifier: Modifier = Modifier,
    navController: NavHostController
) {
    val betPlacingViewModel: BetPlacingViewModel = koinInject()
    // isLoading is true only in the Loading state; any other state passes false.
    val betPlacingState by betPlacingViewModel.betPlacingState.collectAsState()
    BulkBetSummaryAndSubmit(
        totalBids = totalBids,
        totalPoints = totalPoints,
        isLoading = betPlacingState is BetPlacingState.Loading,
        onSubmit = onSubmit,
        modifier = modifier,
        navController = navController
    )
}
