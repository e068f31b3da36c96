/*
 * Lays out the main app screen: a scaffold whose top bar and body share the same hoisted state
 * holders, so a value set in one place is seen by every other part. The body picks one screen from
 * the current destination, and a separate support dialog appears whenever its flag is set. A
 * launched effect runs each time the destination changes. Closing the dialog clears the flag and
 * resets the destination to HOME, which swaps the body back to the home screen.
 */
package com.telrerel.betapp.navigation

import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.telrerel.betapp.ui.components.InfoDialog
import com.telrerel.betapp.ui.screens.FundsScreen
import com.telrerel.betapp.ui.screens.HomeScreen
import com.telrerel.betapp.ui.screens.MyBidsScreen
import com.telrerel.betapp.ui.screens.PassbookScreen
import com.telrerel.betapp.ui.theme.AppStrings
import com.telrerel.betapp.ui.theme.LocalLanguage
import com.telrerel.betapp.ui.viewmodel.BidsViewModel
import com.telrerel.betapp.ui.viewmodel.PassbookViewModel

/**
 * Every parameter is a state holder or object owned by the caller, so writes made here or by the
 * child screens go straight back to that caller.
 */
@Composable
internal fun MainNavigationScaffoldContent(
    isAppBarVisible: MutableState<Boolean>,
    showDrawer: MutableState<Boolean>,
    showNotifications: MutableState<Boolean>,
    navController: NavHostController,
    walletBalance: MutableState<String>,
    userName: MutableState<String>,
    userPhone: MutableState<String>,
    createdDate: MutableLongState,
    notificationCount: MutableIntState,
    currentDestination: MutableState<NavigationDestination>,
    showSupportDialog: MutableState<Boolean>,
    bidsViewModel: BidsViewModel,
    passbookViewModel: PassbookViewModel,
    context: Context
) {
    // The 8 dp horizontal padding wraps the top bar and body alike, so screens need not add their
    // own side margins.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 8.dp, vertical = 0.dp),
        topBar = {
            MainNavigationTopBar(
                isAppBarVisible = isAppBarVisible,
                showDrawer = showDrawer,
                showNotifications = showNotifications,
                navController = navController,
                walletBalance = walletBalance,
                userName = userName,
                userPhone = userPhone,
                createdDate = createdDate,
                notificationCount = notificationCount
            )
        }
    ) { innerPadding ->
        LaunchedEffect(currentDestination.value, remember(currentDestination, showSupportDialog) {
            // The remember keeps one block for this pair of state holders, and the LaunchedEffect
            // restarts it because it is keyed on currentDestination.value.
            MainNavigationEffect(
                currentDestination = currentDestination,
                showSupportDialog = showSupportDialog
            )
        })

        when (currentDestination.value) {
            // Only the top and bottom insets are applied here, while the other screens take the
            // whole innerPadding.
            NavigationDestination.HOME -> {
                HomeScreen(
                    modifier = Modifier.padding(
                        top = innerPadding.calculateTopPadding(),
                        bottom = innerPadding.calculateBottomPadding()
                    ),
                    navController = navController
                )
            }

            // The remembered lambda stays the same instance while isAppBarVisible is unchanged, so
            // MyBidsScreen gets a stable callback that lets it show or hide the top bar.
            NavigationDestination.MY_BIDS -> {
                MyBidsScreen(
                    viewModel = bidsViewModel,
                    modifier = Modifier.padding(innerPadding),
                    isAppBarVisible =
                        remember(isAppBarVisible) {
                            { visible: Boolean ->
                                isAppBarVisible.value = visible
                            }
                        }
                )
            }

            // This uses the same stable-callback pattern as MY_BIDS, so PassbookScreen can also
            // toggle the shared top bar flag.
            NavigationDestination.PASSBOOK -> {
                PassbookScreen(
                    viewModel = passbookViewModel,
                    modifier = Modifier.padding(innerPadding),
                    isAppBarVisible =
                        remember(isAppBarVisible) {
                            { visible: Boolean ->
                                isAppBarVisible.value = visible
                            }
                        }
                )
            }

            // FundsScreen gets the same walletBalance holder that the top bar reads.
            NavigationDestination.FUNDS -> {
                FundsScreen(
                    modifier = Modifier.padding(innerPadding),
                    navController = navController,
                    walletBalance = walletBalance
                )
            }

            // The body stays empty for this destination until the dialog's confirm resets it to
            // HOME.
            NavigationDestination.SUPPORT -> {
                // Support is handled by showing a dialog instead of a screen
            }
        }

        // This test reads only the flag and not the destination, so the dialog can show over
        // whichever screen is current.
        if (showSupportDialog.value) {
            // The strings are built from LocalLanguage.current during composition, so a change of
            // language recomposes them.
            val strings = AppStrings(LocalLanguage.current)
            InfoDialog(
                showDialog = true,
                title = "",
                message = "",
                onConfirm = {
                    showSupportDialog.value = false
                    currentDestination.value = NavigationDestination.HOME
                }
            ) {
                // The dialog's visible body comes from this content slot, which also gets the two
                // state holders it may change.
                MainNavigationSupportDialogContent(
                    strings = strings,
                    showSupportDialog = showSupportDialog,
                    currentDestination = currentDestination,
                    context = context
                )
            }
        }
    }
}
