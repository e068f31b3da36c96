/*
 * Builds the My Bids screen as a list of three sections, each backed by its own StateFlow on the
 * shared BidsViewModel. The index of the open section is kept in saveable state. While a section
 * is open, the screen tells its host to hide the app bar, routes system Back to closing the
 * section, and draws a SectionHeader above the matching section composable. Each section starts
 * its own fetch or reset once when it enters composition. It then shows a spinner, an error with
 * Retry, or a LazyColumn whose rows come from helpers in the content package. ListOptionCard,
 * SectionHeader and LoadingOrError are internal and are also used by PassbookScreen.
 */
package com.telrerel.betapp.ui.screens

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telrerel.betapp.ui.screens.content.BidHistoryCancelLabel
import com.telrerel.betapp.ui.screens.content.BidHistoryDatePickerConfirmButton
import com.telrerel.betapp.ui.screens.content.BidHistoryItemsItemContent
import com.telrerel.betapp.ui.screens.content.BidHistorySpacerItem
import com.telrerel.betapp.ui.screens.content.BidHistorySummaryItem
import com.telrerel.betapp.ui.screens.content.BidItemContent
import com.telrerel.betapp.ui.screens.content.CancelButtonLabel
import com.telrerel.betapp.ui.screens.content.DatePickerConfirmButton
import com.telrerel.betapp.ui.screens.content.ItemContentTypeAt
import com.telrerel.betapp.ui.screens.content.NoContentType
import com.telrerel.betapp.ui.screens.content.PaginationItem
import com.telrerel.betapp.ui.screens.content.WinHistoryBidItemContent
import com.telrerel.betapp.ui.screens.content.WinHistoryNoWinsItem
import com.telrerel.betapp.ui.screens.content.WinHistoryPaginationItem
import com.telrerel.betapp.ui.screens.content.WinHistoryTotalItem
import com.telrerel.betapp.ui.theme.AppStrings
import com.telrerel.betapp.ui.theme.LocalLanguage
import com.telrerel.betapp.ui.viewmodel.BidHistoryUiState
import com.telrerel.betapp.ui.viewmodel.BidsUiState
import com.telrerel.betapp.ui.viewmodel.BidsViewModel
import com.telrerel.betapp.ui.viewmodel.WinHistoryUiState

/**
 * Lists the three sections (bids, bid history, win history); an opened section hides the main app
 * bar and brings its own header with a Back button.
 */
@Composable
fun MyBidsScreen(
    viewModel: BidsViewModel,
    modifier: Modifier = Modifier,
    isAppBarVisible: (Boolean) -> Unit
) {
    // AppStrings is rebuilt on every recomposition from LocalLanguage.current, so a language
    // change recomposes the screen with new labels.
    val strings = AppStrings(LocalLanguage.current)
    // Each entry is a (title, description) pair. Its position in the list is the section index
    // stored below, so reordering it must be matched by the when further down, which maps 0 and 1
    // and sends every other index to win history.
    val sections = listOf(
        strings.myBidsOption to strings.viewCurrentBids,
        strings.bidHistory to strings.viewBiddingHistory,
        strings.winHistory to strings.viewWins
    )
    // Null shows the section list, and 0, 1 or 2 opens a section. rememberSaveable keeps the
    // choice across activity recreation because Int? can be saved in a Bundle.
    var section by rememberSaveable { mutableStateOf<Int?>(null) }

    // Keyed on section, so the host's app bar is hidden when a section opens and shown again when
    // it closes.
    LaunchedEffect(section) { isAppBarVisible(section == null) }
    // Shows the app bar again if the screen leaves composition while a section is still open,
    // because the LaunchedEffect above will not run again to do so.
    DisposableEffect(Unit) { onDispose { isAppBarVisible(true) } }
    // Enabled only while a section is open, so on the list itself Back goes on to the next handler
    // in the dispatcher.
    BackHandler(enabled = section != null) { section = null }

    Column(modifier = modifier.fillMaxSize().padding(8.dp)) {
        // Copied into a local val so it can be smart-cast to Int; the delegated var cannot be
        // smart-cast.
        val current = section
        if (current == null) {
            sections.forEachIndexed { index, (title, description) ->
                ListOptionCard(title, description, null) { section = index }
            }
        } else {
            // The header's Back button clears section the same way the system Back handler does.
            SectionHeader(sections[current].first, strings) { section = null }
            when (current) {
                // Each section starts its load in a LaunchedEffect(Unit), so every time a section
                // is reopened its data is loaded again.
                0 -> BidsSection(viewModel, strings)
                1 -> BidHistorySection(viewModel, strings)
                else -> WinHistorySection(viewModel, strings)
            }
        }
    }
}

/**
 * Draws a full-width clickable card with a bold title over a smaller description. When icon is
 * null, no icon or icon padding is drawn and the text starts at the card's inner padding.
 */
@Composable
internal fun ListOptionCard(
    title: String,
    description: String,
    icon: ImageVector?,
    onClick: () -> Unit
) {
    Card(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp).clickable(onClick = onClick)) {
        Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            icon?.let { Icon(it, contentDescription = null, modifier = Modifier.padding(end = 12.dp)) }
            Column {
                Text(title, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                Text(description, fontSize = 13.sp)
            }
        }
    }
}

/**
 * Draws one row with a Back text button followed by the bold title; onBack is the caller's way to
 * close its section.
 */
@Composable
internal fun SectionHeader(title: String, strings: AppStrings, onBack: () -> Unit) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        TextButton(onClick = onBack) { Text(strings.back) }
        Text(title, fontSize = 18.sp, fontWeight = FontWeight.Bold)
    }
}

/**
 * A null message means loading: it shows a spinner with text and never calls onRetry, which is why
 * callers pass an empty lambda in that case. A non-null message shows that text and a Retry button
 * wired to onRetry.
 */
@Composable
internal fun LoadingOrError(message: String?, text: String, strings: AppStrings, onRetry: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (message == null) {
            CircularProgressIndicator()
            Text(text, fontSize = 14.sp)
        } else {
            Text(message, fontSize = 14.sp)
            Button(onClick = onRetry) { Text(strings.retry) }
        }
    }
}

/**
 * Status codes offered as filter chips and passed as-is to updateFilter. The label when below maps
 * any code other than pending and won to the lost label.
 */
private val bidStatuses = listOf("pending", "won", "lost")

/**
 * Shows a status and date filter bar above the paged bid list. Chip and date choices stay local
 * until Apply Filters sends them to updateFilter, and fetchBids runs once when the section opens.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun BidsSection(viewModel: BidsViewModel, strings: AppStrings) {
    val state by viewModel.uiState.collectAsState()
    // Holds at most one status. It survives recreation through rememberSaveable, while
    // selectedDate and showDatePicker use plain remember and reset.
    var selectedStatus by rememberSaveable { mutableStateOf<String?>(null) }
    // An empty string means no date: it is shown as notSelected and sent to updateFilter as null.
    // The MutableState holder itself is handed to DatePickerConfirmButton.
    val selectedDate = remember { mutableStateOf("") }
    val showDatePicker = remember { mutableStateOf(false) }

    // Keyed on Unit, so it runs once each time the section enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { viewModel.fetchBids() }

    Text(strings.selectStatus, fontSize = 14.sp)
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Clicking the chip that is already selected sets null, so the chips behave as a single
        // choice that can be cleared; for example, pending tapped twice leaves no status.
        bidStatuses.forEach { status ->
            FilterChip(
                selected = selectedStatus == status,
                onClick = { selectedStatus = if (selectedStatus == status) null else status },
                label = {
                    Text(
                        when (status) {
                            "pending" -> strings.pending
                            "won" -> strings.won
                            else -> strings.lost
                        }
                    )
                }
            )
        }
    }
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        OutlinedButton(onClick = { showDatePicker.value = true }) { Text(strings.selectDate) }
        Text(selectedDate.value.ifEmpty { strings.notSelected }, fontSize = 14.sp)
    }
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Only this button sends the chosen filters to the view model. Changing a chip or the date
        // on its own calls nothing on it.
        Button(
            onClick = { viewModel.updateFilter(status = selectedStatus, date = selectedDate.value.ifEmpty { null }) }
        ) { Text(strings.applyFilters) }
        // Resets both local choices, then calls updateFilter with its default arguments.
        OutlinedButton(
            onClick = {
                selectedStatus = null
                selectedDate.value = ""
                viewModel.updateFilter()
            }
        ) { Text(strings.clearFilters) }
    }

    // The picker state lives only while showDatePicker is true, so each opening starts with a
    // fresh state and no preselected date.
    if (showDatePicker.value) {
        val datePickerState = rememberDatePickerState()
        // The helper receives the state holders rather than their values, so any write it makes to
        // selectedDate or showDatePicker is seen by this composable.
        val confirmButton = DatePickerConfirmButton(datePickerState, selectedDate, showDatePicker, strings)
        val cancelLabel = CancelButtonLabel(strings)
        DatePickerDialog(
            onDismissRequest = { showDatePicker.value = false },
            confirmButton = { confirmButton() },
            dismissButton = {
                TextButton(onClick = { showDatePicker.value = false }) { with(cancelLabel) { invoke() } }
            }
        ) {
            DatePicker(state = datePickerState)
        }
    }

    // Idle and Loading both show the spinner, and Error retries with fetchBids().
    when (val s = state) {
        BidsUiState.Idle, BidsUiState.Loading -> LoadingOrError(null, strings.loading, strings) {}
        is BidsUiState.Error -> LoadingOrError(s.message, strings.loading, strings) { viewModel.fetchBids() }
        is BidsUiState.Success -> {
            // The row helpers are created from the current Success value, so a new data list gives
            // new helpers.
            val bidContent = BidItemContent(s.data, strings)
            val pagination = PaginationItem(s, viewModel)
            LazyColumn {
                // An empty list still reaches items with a count of 0, and the pagination row is
                // always appended, so the paging controls stay below the no-bids message.
                if (s.data.isEmpty()) {
                    item { Text(strings.noBidsFound, modifier = Modifier.padding(16.dp), fontSize = 14.sp) }
                }
                // contentType is looked up per index by ItemContentTypeAt over the same list that
                // bidContent draws from.
                items(
                    count = s.data.size,
                    contentType = ItemContentTypeAt(NoContentType, s.data)
                ) { index -> with(bidContent) { invoke(index) } }
                item { with(pagination) { invoke() } }
            }
        }
    }
}

/**
 * Shows bid history for one chosen day, with no status filter. The section resets the history on
 * entry; a fetch for a date is reached only through the confirm-button helper or Retry.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun BidHistorySection(viewModel: BidsViewModel, strings: AppStrings) {
    val state by viewModel.bidHistoryUiState.collectAsState()
    // Null until a date is confirmed and written here. Plain remember means closing and reopening
    // the section forgets it.
    val selectedDate = remember { mutableStateOf<String?>(null) }
    val showDatePicker = remember { mutableStateOf(false) }

    // Runs once each time the section opens, before any date has been picked.
    LaunchedEffect(Unit) { viewModel.resetBidHistory() }

    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        OutlinedButton(onClick = { showDatePicker.value = true }) { Text(strings.selectDate) }
        Text(selectedDate.value ?: strings.notSelected, fontSize = 14.sp)
    }

    if (showDatePicker.value) {
        // Today is preselected, so the confirm button always has a date to fetch.
        val datePickerState = rememberDatePickerState(initialSelectedDateMillis = System.currentTimeMillis())
        val confirmButton = BidHistoryDatePickerConfirmButton(datePickerState, viewModel, selectedDate, showDatePicker, strings)
        val cancelLabel = BidHistoryCancelLabel(strings)
        DatePickerDialog(
            onDismissRequest = { showDatePicker.value = false },
            confirmButton = { confirmButton() },
            dismissButton = {
                TextButton(onClick = { showDatePicker.value = false }) { cancelLabel(this) }
            }
        ) {
            DatePicker(state = datePickerState)
        }
    }

    when (val s = state) {
        // Idle shows a prompt to pick a date instead of a spinner.
        BidHistoryUiState.Idle -> Text(strings.selectDateViewHistory, modifier = Modifier.padding(16.dp), fontSize = 14.sp)
        BidHistoryUiState.Loading -> LoadingOrError(null, strings.loading, strings) {}
        is BidHistoryUiState.Error -> LoadingOrError(s.message, strings.loading, strings) {
            // With no remembered date, the lambda does nothing and the error stays on screen.
            selectedDate.value?.let { viewModel.fetchBidHistory(it) }
        }
        is BidHistoryUiState.Success -> {
            // The summary row and a spacer always lead the list, even for a day with no bids. This
            // section has no pagination row.
            val summaryItem = BidHistorySummaryItem(s, strings)
            val bidContent = BidHistoryItemsItemContent(s.data, strings)
            LazyColumn {
                item { summaryItem(this) }
                item(content = BidHistorySpacerItem.content)
                if (s.data.isEmpty()) {
                    item { Text(strings.noBidsFound, modifier = Modifier.padding(16.dp), fontSize = 14.sp) }
                }
                items(
                    count = s.data.size,
                    contentType = ItemContentTypeAt(NoContentType, s.data)
                ) { index -> bidContent(this, index) }
            }
        }
    }
}

/**
 * Loads page 1 both on entry and on Retry. The pagination row receives the Success state and the
 * view model.
 */
@Composable
private fun WinHistorySection(viewModel: BidsViewModel, strings: AppStrings) {
    val state by viewModel.winHistoryUiState.collectAsState()

    LaunchedEffect(Unit) { viewModel.fetchWinHistory(page = 1) }

    when (val s = state) {
        WinHistoryUiState.Idle, WinHistoryUiState.Loading -> LoadingOrError(null, strings.loading, strings) {}
        is WinHistoryUiState.Error -> LoadingOrError(s.message, strings.loading, strings) {
            viewModel.fetchWinHistory(page = 1)
        }
        is WinHistoryUiState.Success -> {
            val winContent = WinHistoryBidItemContent(s.data)
            LazyColumn {
                // The total row comes first and is shown even when there are no wins.
                item { WinHistoryTotalItem(s, strings) }
                if (s.data.isEmpty()) {
                    item { WinHistoryNoWinsItem(strings) }
                }
                items(
                    count = s.data.size,
                    contentType = ItemContentTypeAt(NoContentType, s.data)
                ) { index -> winContent(this, index) }
                item { WinHistoryPaginationItem(s, viewModel) }
            }
        }
    }
}
