/*
 * Builds the confirm button of a date picker dialog. On click it copies the picked day into
 * selectedDate as yyyy-MM-dd text, then closes the dialog by setting showDatePicker to false. The
 * class is itself a composable lambda, so an instance can be passed directly as the dialog's
 * confirm button.
 */
package com.telrerel.betapp.ui.screens.content

import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.telrerel.betapp.ui.theme.AppStrings
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@OptIn(ExperimentalMaterial3Api::class)
internal class DatePickerConfirmButton(
    private val datePickerState: DatePickerState,
    private val selectedDate: MutableState<String>,
    private val showDatePicker: MutableState<Boolean>,
    private val strings: AppStrings
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // With no day picked, selectedDate keeps its old value, but the dialog still closes.
        TextButton(
            onClick = {
                datePickerState.selectedDateMillis?.let { millis ->
                    // The picker gives the day's UTC midnight, so the day is read in UTC.
                    val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    formatter.timeZone = TimeZone.getTimeZone("UTC")
                    // For example, millis 0 formats as 1970-01-01.
                    selectedDate.value = formatter.format(Date(millis))
                }
                showDatePicker.value = false
            }
        ) {
            Text(strings.ok)
        }
    }
}
