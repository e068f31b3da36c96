/*
 * Builds the top app bar for the add-money screen. It has a localized title, a back arrow that
 * pops the navigation back stack, and a wallet balance chip in the actions slot. Both the bar
 * background and the title take their colours from the theme's background and onBackground, so the
 * bar matches the screen behind it.
 */
package com.telrerel.betapp.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.telrerel.betapp.navigation.Screen
import com.telrerel.betapp.ui.components.WalletBalanceChip
import com.telrerel.betapp.ui.theme.AppStrings

/**
 * The opt-in is needed because TopAppBar and its colour defaults are marked experimental in
 * Material3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun PaymentTopBar(
    strings: AppStrings,
    navController: NavHostController,
    walletBalance: MutableState<String>
) {
    // The title uses a fixed 18.sp font with a 22.sp line height instead of a theme text style, so
    // it does not follow typography changes.
    TopAppBar(
        title = {
            Text(
                strings.addMoney,
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 18.sp,
                lineHeight = 22.sp
            )
        },
        navigationIcon = {
            IconButton(onClick = { navController.popBackStack() }) {
                // The literal "Back" is the label accessibility services read for the arrow. It is
                // not taken from AppStrings, so it is not localized.
                Icon(
                    imageVector = Icons.Default.ArrowBack,
                    contentDescription = "Back",
                    tint = MaterialTheme.colorScheme.onBackground
                )
            }
        },
        actions = {
            Box(
                modifier = Modifier.padding(end = 10.dp),
                contentAlignment = Alignment.TopStart
            ){
                // Reads walletBalance.value, so the chip recomposes when PaymentStateEffect writes
                // a new balance. The tap navigates to Screen.Payment.route as a single top entry,
                // so tapping it on the payment screen adds no other copy.
                WalletBalanceChip(
                    balance = walletBalance.value,
                    onClick = {
                        navController.navigate(Screen.Payment.route) { launchSingleTop = true }
                    }
                )
            }
        },
        colors = TopAppBarDefaults.mediumTopAppBarColors(
            containerColor = MaterialTheme.colorScheme.background
        )
    )
}
