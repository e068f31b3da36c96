/*
 * Forwards deposit paging unchanged to TransactionPaginationBar, giving deposits its localized
 * text buttons and disabling rules.
 */
package com.telrerel.betapp.ui.screens.content

import androidx.compose.runtime.Composable

import com.telrerel.betapp.ui.theme.AppStrings

@Composable
internal fun DepositPaginationBar(
    currentPage: Int,
    totalPages: Int,
    onPrevious: () -> Unit,
    onNext: () -> Unit,
    strings: AppStrings
) {
    TransactionPaginationBar(currentPage, totalPages, onPrevious, onNext, strings)
}
