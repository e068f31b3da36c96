/*
 * Emits the localized submit-withdrawal text as a composable that takes a RowScope, matching a
 * button's content slot; the scope parameter is not used.
 */
package com.telrerel.betapp.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.telrerel.betapp.ui.theme.AppStrings

private class WithdrawSubmitLabel(
    private val strings: AppStrings
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        Text(text = strings.submitWithdrawal)
    }
}
