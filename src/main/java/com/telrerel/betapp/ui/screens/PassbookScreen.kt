/*
 * Builds the passbook screen on the same pattern as MyBidsScreen. A saveable PassbookOption choice
 * switches between option cards and one open section, hides the host app bar while a section is
 * open, and maps Back to closing it. Each of the three sections fetches once when opened and
 * collects its own StateFlow from PassbookViewModel. It then shows LoadingOrError or a LazyColumn
 * built from content-package helpers, with a pagination row after the items. Cards and header both
 * take their titles from titleOf.
 */
package com.telrerel.betapp.ui.screens

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.telrerel.betapp.ui.screens.content.DepositHistoryNoDepositsItem
import com.telrerel.betapp.ui.screens.content.DepositItemContent
import com.telrerel.betapp.ui.screens.content.DepositPaginationItem
import com.telrerel.betapp.ui.screens.content.ItemContentTypeAt
import com.telrerel.betapp.ui.screens.content.NoContentType
import com.telrerel.betapp.ui.screens.content.TransactionContentEmptyText
import com.telrerel.betapp.ui.screens.content.TransactionContentItemsItemContent
import com.telrerel.betapp.ui.screens.content.TransactionContentPagination
import com.telrerel.betapp.ui.screens.content.TransactionsSpacerItem
import com.telrerel.betapp.ui.screens.content.WithdrawalHistoryEmptyItem
import com.telrerel.betapp.ui.screens.content.WithdrawalItemsContent
import com.telrerel.betapp.ui.screens.content.WithdrawalPaginationItem
import com.telrerel.betapp.ui.theme.AppStrings
import com.telrerel.betapp.ui.theme.LocalLanguage
import com.telrerel.betapp.ui.viewmodel.DepositsUiState
import com.telrerel.betapp.ui.viewmodel.PassbookViewModel
import com.telrerel.betapp.ui.viewmodel.TransactionsUiState
import com.telrerel.betapp.ui.viewmodel.WithdrawalsUiState

/**
 * Lists the PassbookOption entries; an opened one hides the main app bar and shows its paged list
 * under a header with a Back button.
 */
@Composable
fun PassbookScreen(
    viewModel: PassbookViewModel,
    modifier: Modifier = Modifier,
    isAppBarVisible: (Boolean) -> Unit
) {
    val strings = AppStrings(LocalLanguage.current)
    // Null shows the cards. An enum value can be saved by rememberSaveable because Kotlin enums
    // are Serializable.
    var option by rememberSaveable { mutableStateOf<PassbookOption?>(null) }

    LaunchedEffect(option) { isAppBarVisible(option == null) }
    // Shows the app bar again if the screen is removed while a section is still open.
    DisposableEffect(Unit) { onDispose { isAppBarVisible(true) } }
    BackHandler(enabled = option != null) { option = null }

    // A local function with an exhaustive when, so each card and its header show the same title. A
    // new PassbookOption entry needs a branch here and in the two whens below.
    fun titleOf(entry: PassbookOption) = when (entry) {
        PassbookOption.TRANSACTIONS -> strings.transactions
        PassbookOption.DEPOSIT_HISTORY -> strings.depositHistory
        PassbookOption.WITHDRAWAL_HISTORY -> strings.withdrawalHistory
    }

    Column(modifier = modifier.fillMaxSize().padding(8.dp)) {
        when (val current = option) {
            // entries follows declaration order, which sets the order of the cards.
            null -> PassbookOption.entries.forEach { entry ->
                val description = when (entry) {
                    PassbookOption.TRANSACTIONS -> strings.viewTransactions
                    PassbookOption.DEPOSIT_HISTORY -> strings.viewDepositHistory
                    PassbookOption.WITHDRAWAL_HISTORY -> strings.viewWithdrawalHistory
                }
                ListOptionCard(titleOf(entry), description, entry.icon) { option = entry }
            }
            else -> {
                SectionHeader(titleOf(current), strings) { option = null }
                when (current) {
                    PassbookOption.TRANSACTIONS -> TransactionsSection(viewModel, strings)
                    PassbookOption.DEPOSIT_HISTORY -> DepositsSection(viewModel, strings)
                    PassbookOption.WITHDRAWAL_HISTORY -> WithdrawalsSection(viewModel, strings)
                }
            }
        }
    }
}

@Composable
private fun TransactionsSection(viewModel: PassbookViewModel, strings: AppStrings) {
    val state by viewModel.transactionsUiState.collectAsState()

    // Runs once each time the section opens, so reopening it fetches again.
    LaunchedEffect(Unit) { viewModel.fetchTransactions() }

    // Idle and Loading share the spinner with the loadingTransactions text; Error retries the same
    // fetch.
    when (val s = state) {
        TransactionsUiState.Idle, TransactionsUiState.Loading ->
            LoadingOrError(null, strings.loadingTransactions, strings) {}
        is TransactionsUiState.Error -> LoadingOrError(s.message, strings.loadingTransactions, strings) {
            viewModel.fetchTransactions()
        }
        is TransactionsUiState.Success -> {
            val emptyText = TransactionContentEmptyText(strings)
            val itemContent = TransactionContentItemsItemContent(s.data, strings)
            val pagination = TransactionContentPagination(s, viewModel, strings)
            LazyColumn {
                // The empty message replaces the rows, but the spacer and pagination rows are
                // still appended after it.
                if (s.data.isEmpty()) {
                    item { emptyText(this) }
                }
                items(
                    count = s.data.size,
                    contentType = ItemContentTypeAt(NoContentType, s.data)
                ) { index -> itemContent(this, index) }
                // The spacer sits between the last row and the pagination row.
                item(content = TransactionsSpacerItem.content)
                item { pagination(this) }
            }
        }
    }
}

@Composable
private fun DepositsSection(viewModel: PassbookViewModel, strings: AppStrings) {
    val state by viewModel.depositsUiState.collectAsState()

    LaunchedEffect(Unit) { viewModel.fetchDeposits() }

    when (val s = state) {
        DepositsUiState.Idle, DepositsUiState.Loading ->
            LoadingOrError(null, strings.loadingDeposits, strings) {}
        is DepositsUiState.Error -> LoadingOrError(s.message, strings.loadingDeposits, strings) {
            viewModel.fetchDeposits()
        }
        is DepositsUiState.Success -> {
            val emptyItem = DepositHistoryNoDepositsItem(strings)
            val itemContent = DepositItemContent(s.data, strings)
            val pagination = DepositPaginationItem(s, viewModel, strings)
            LazyColumn {
                // As with transactions, an empty list still keeps the pagination row, but here no
                // spacer comes before it.
                if (s.data.isEmpty()) {
                    item { emptyItem() }
                }
                items(
                    count = s.data.size,
                    contentType = ItemContentTypeAt(NoContentType, s.data)
                ) { index -> with(itemContent) { invoke(index) } }
                item { pagination() }
            }
        }
    }
}

@Composable
private fun WithdrawalsSection(viewModel: PassbookViewModel, strings: AppStrings) {
    val state by viewModel.withdrawalsUiState.collectAsState()

    LaunchedEffect(Unit) { viewModel.fetchWithdrawals() }

    when (val s = state) {
        WithdrawalsUiState.Idle, WithdrawalsUiState.Loading ->
            LoadingOrError(null, strings.loadingWithdrawals, strings) {}
        is WithdrawalsUiState.Error -> LoadingOrError(s.message, strings.loadingWithdrawals, strings) {
            viewModel.fetchWithdrawals()
        }
        is WithdrawalsUiState.Success -> {
            val emptyItem = WithdrawalHistoryEmptyItem(strings)
            val itemContent = WithdrawalItemsContent(s.data, strings)
            val pagination = WithdrawalPaginationItem(s, viewModel, strings)
            LazyColumn {
                // Same layout as deposits: an empty message or the rows, then the pagination row.
                if (s.data.isEmpty()) {
                    item { emptyItem(this) }
                }
                items(
                    count = s.data.size,
                    contentType = ItemContentTypeAt(NoContentType, s.data)
                ) { index -> itemContent(this, index) }
                item { pagination(this) }
            }
        }
    }
}
