/*
 * Maps the win list's paging callbacks onto PaginationBar's named parameters, giving it arrow
 * icons instead of text buttons.
 */
package com.telrerel.betapp.ui.screens.content

import androidx.compose.runtime.Composable

@Composable
internal fun WinPaginationBar(
    currentPage: Int,
    totalPages: Int,
    onPrevious: () -> Unit,
    onNext: () -> Unit
) {
    PaginationBar(
        currentPage = currentPage,
        totalPages = totalPages,
        onPreviousPage = onPrevious,
        onNextPage = onNext
    )
}
