/*
 * Shows one padded line with the no-wins text as a lazy list item, at 14sp in the theme's
 * onSurfaceVariant color.
 */
package com.telrerel.betapp.ui.screens.content

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.telrerel.betapp.ui.theme.AppStrings

/**
 * As a LazyItemScope extension, it is emitted from an item block of a lazy list.
 */
@Composable
internal fun LazyItemScope.WinHistoryNoWinsItem(strings: AppStrings) {
    Text(
        text = strings.noWinsFound,
        modifier = Modifier.padding(16.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        fontSize = 14.sp,
    )
}
