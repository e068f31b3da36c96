/*
 * Shows a preset amount as rupee text, so 500 renders as ₹500, when invoked inside a RowScope.
 */
package com.telrerel.betapp.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class PresetAmountLabel(
    private val preset: Int
) {
    @Composable
    context(rowScope: RowScope)
    operator fun invoke() = with(rowScope) {
        Text("₹$preset")
    }
}
