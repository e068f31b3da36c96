/*
 * Provides a top-bar navigation icon as a composable function object: invoking it draws a
 * back-arrow button that moves the shared NavHostController up one destination, the same as the up
 * action.
 */
package com.telrerel.betapp.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

private class WithdrawBackButton(
    private val navController: NavHostController
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        IconButton(onClick = { navController.navigateUp() }) {
            Icon(Icons.Default.ArrowBack, contentDescription = null)
        }
    }
}
