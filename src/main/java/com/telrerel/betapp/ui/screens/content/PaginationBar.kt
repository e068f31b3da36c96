/*
 * Lays out an icon pager row with a previous arrow, a page label and a next arrow spread across
 * the full width. The bar holds no page state: the caller owns currentPage and totalPages and
 * changes them through the two callbacks.
 */
package com.telrerel.betapp.ui.screens.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Previous and next arrows around "Page X of Y"; each arrow is disabled at its end of the range.
 */
@Composable
internal fun PaginationBar(
    currentPage: Int,
    totalPages: Int,
    onPreviousPage: () -> Unit,
    onNextPage: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With page 1 of 3 only next is enabled. With totalPages 0 both arrows are disabled and
        // the label reads "Page 1 of 0".
        IconButton(
            onClick = onPreviousPage,
            enabled = currentPage > 1,
            content = PaginationBarIcons.previousIcon
        )
        // The label is built in English here and is not taken from AppStrings.
        Text("Page $currentPage of $totalPages", fontSize = 14.sp)
        IconButton(
            onClick = onNextPage,
            enabled = currentPage < totalPages,
            content = PaginationBarIcons.nextIcon
        )
    }
}
