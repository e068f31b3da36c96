/*
 * Supplies the cancel text as row-scoped content, so it can be passed where a button expects its
 * label.
 */
package com.telrerel.betapp.ui.screens.content

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.telrerel.betapp.ui.theme.AppStrings

internal class CancelButtonLabel(private val strings: AppStrings) {
    @Composable
    operator fun RowScope.invoke() {
        Text(strings.cancel)
    }
}
