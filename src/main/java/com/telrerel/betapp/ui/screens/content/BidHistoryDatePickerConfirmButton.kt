/*
 * Builds the OK button of the bid-history date picker: a click turns the picked day into a
 * yyyy-MM-dd string, hides the picker and asks the view model for that day's bid history. The
 * selected date and picker visibility are caller-owned MutableState, so writes here recompose
 * whatever reads them.
 */
package com.telrerel.betapp.ui.screens.content

import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.telrerel.betapp.ui.theme.AppStrings
import com.telrerel.betapp.ui.viewmodel.BidsViewModel

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The opt-in is needed because DatePickerState is an experimental Material 3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class BidHistoryDatePickerConfirmButton(
    private val datePickerState: DatePickerState,
    private val viewModel: BidsViewModel,
    private val selectedDate: MutableState<String?>,
    private val showDatePicker: MutableState<Boolean>,
    private val strings: AppStrings,
) {
    @Composable
    operator fun invoke() {
        // The fetch reads selectedDate after the update, so with no pick it reloads the earlier
        // date, and with no date ever chosen nothing is fetched; for example, 86400000 millis
        // formats as 1970-01-02.
        TextButton(
            onClick = {
                datePickerState.selectedDateMillis?.let {
                    // Formats the picked millis, the day's UTC midnight, as yyyy-MM-dd in UTC. If
                    // nothing is picked, the earlier selectedDate is kept.
                    selectedDate.value = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                        .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(it))
                }
                showDatePicker.value = false
                selectedDate.value?.let { viewModel.fetchBidHistory(it) }
            },
        ) { Text(strings.ok) }
    }
}
