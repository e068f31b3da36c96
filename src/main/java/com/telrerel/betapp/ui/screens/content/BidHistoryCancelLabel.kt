/*
 * Renders the cancel label taken from the supplied AppStrings as plain text inside a row scope.
 */
package com.telrerel.betapp.ui.screens.content

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.telrerel.betapp.ui.theme.AppStrings

internal class BidHistoryCancelLabel(
    private val strings: AppStrings,
) {
    @Composable
    operator fun invoke(
        scope: RowScope,
    ) {
        Text(strings.cancel)
    }
}
