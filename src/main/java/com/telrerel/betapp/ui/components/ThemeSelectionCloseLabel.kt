/*
 * Composable label that shows the close string from the AppStrings given at construction as a
 * single Text.
 */
package com.telrerel.betapp.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.telrerel.betapp.ui.theme.AppStrings

class ThemeSelectionCloseLabel(
    private val strings: AppStrings
) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        Text(strings.close)
    }
}
