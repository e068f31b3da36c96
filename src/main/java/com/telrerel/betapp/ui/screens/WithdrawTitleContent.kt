/*
 * Draws the withdraw screen's title as a composable function object: the localized withdraw-fund
 * string in the theme's onBackground colour, at 18 sp with a 22 sp line height.
 */
package com.telrerel.betapp.ui.screens

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.telrerel.betapp.ui.theme.AppStrings

private class WithdrawTitleContent(
    private val strings: AppStrings
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            text = strings.withdrawFund,
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 18.sp,
            lineHeight = 22.sp
        )
    }
}
