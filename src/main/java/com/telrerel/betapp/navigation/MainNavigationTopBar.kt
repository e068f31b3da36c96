/*
 * Draws the main screen's TopAppBar from state holders supplied by the scaffold. Reading a
 * holder's value subscribes this composable, so a new value recomposes the bar. Two taps write
 * back through the holders: the menu button toggles showDrawer and the bell sets showNotifications
 * to true. When these are WriteThroughState holders, the writes are forwarded to
 * MainNavigationScreen. Tapping the balance chip navigates straight to the payment route. Nothing
 * here closes the notifications; only true is ever written.
 */
package com.telrerel.betapp.navigation

import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.telrerel.betapp.ui.components.WalletBalanceChip

/**
 * Top bar of the main screen: drawer toggle, user name and phone, wallet balance (tap to add
 * money) and notifications. Hidden while isAppBarVisible is false.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun MainNavigationTopBar(
    isAppBarVisible: MutableState<Boolean>,
    showDrawer: MutableState<Boolean>,
    showNotifications: MutableState<Boolean>,
    navController: NavHostController,
    walletBalance: MutableState<String>,
    userName: MutableState<String>,
    userPhone: MutableState<String>,
    createdDate: MutableLongState,
    notificationCount: MutableIntState
) {
    // Returning early draws nothing at all, so this composable takes up no bar height while
    // hidden.
    if (!isAppBarVisible.value) return

    // The medium bar color set is applied to a plain TopAppBar with the background as container,
    // so the bar matches the screen behind it.
    TopAppBar(
        title = {
            Column {
                // maxLines = 1 keeps a long name on one line in the title.
                Text(
                    userName.value,
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1
                )
                // The phone line is left out when it is empty, leaving the name alone in the
                // title.
                if (userPhone.value.isNotEmpty()) {
                    Text(
                        userPhone.value,
                        color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.7f),
                        fontSize = 12.sp,
                        maxLines = 1
                    )
                }
            }
        },
        navigationIcon = {
            IconButton(onClick = { showDrawer.value = !showDrawer.value }) {
                // The enclosing button flips the drawer flag rather than setting it, so the same
                // icon both opens and closes the drawer.
                Icon(
                    imageVector = Icons.Default.Menu,
                    contentDescription = "Menu",
                    tint = MaterialTheme.colorScheme.onBackground
                )
            }
        },
        actions = {
            WalletBalanceChip(
                walletBalance.value,
                onClick = { navController.navigate(Screen.Payment.route) }
            )
            IconButton(onClick = { showNotifications.value = true }) {
                // The badge lambda runs even at zero but then draws nothing: a count of 0 shows a
                // plain bell, while a count of 3 shows a badge reading "3".
                BadgedBox(
                    badge = {
                        if (notificationCount.intValue > 0) {
                            Badge { Text(notificationCount.intValue.toString()) }
                        }
                    }
                ) {
                    Icon(
                        imageVector = Icons.Default.Notifications,
                        contentDescription = "Notifications",
                        tint = MaterialTheme.colorScheme.onSurface
                    )
                }
            }
        },
        colors = TopAppBarDefaults.mediumTopAppBarColors(
            containerColor = MaterialTheme.colorScheme.background
        )
    )
}
