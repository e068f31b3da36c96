/*
 * Adapts plain values and change callbacks into the MutableState holders that
 * MainNavigationScaffoldContent expects. Each holder is remembered with its inputs as keys, so a
 * new holder is built whenever a value or callback changes, and readers recompose with it.
 * WriteThroughState never stores a write: it forwards it to the callback, and the caller's new
 * value comes back as a fresh holder.
 */
package com.telrerel.betapp.navigation

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import com.telrerel.betapp.ui.viewmodel.BidsViewModel
import com.telrerel.betapp.ui.viewmodel.PassbookViewModel

/**
 * Hands MainNavigationScreen's values to the scaffold as state holders. A holder with a change
 * callback writes through to MainNavigationScreen; one without is a local copy, renewed whenever
 * the value changes.
 */
@Composable
internal fun MainNavigationScreenContent(
    isAppBarVisible: Boolean,
    onAppBarVisibleChange: (Boolean) -> Unit,
    showDrawer: Boolean,
    onShowDrawerChange: (Boolean) -> Unit,
    onShowNotificationsChange: (Boolean) -> Unit,
    navController: NavHostController,
    walletBalance: String,
    userName: String,
    userPhone: String,
    createdDate: Long,
    notificationCount: Int,
    currentDestination: NavigationDestination,
    onCurrentDestinationChange: (NavigationDestination) -> Unit,
    showSupportDialog: Boolean,
    onShowSupportDialogChange: (Boolean) -> Unit,
    bidsViewModel: BidsViewModel,
    passbookViewModel: PassbookViewModel,
    context: Context
) {
    MainNavigationScaffoldContent(
        isAppBarVisible = remember(isAppBarVisible, onAppBarVisibleChange) {
            WriteThroughState(isAppBarVisible, onAppBarVisibleChange)
        },
        showDrawer = remember(showDrawer, onShowDrawerChange) {
            WriteThroughState(showDrawer, onShowDrawerChange)
        },
        showNotifications = remember(onShowNotificationsChange) {
            // Built with false and keyed only on the callback, so reading this holder always gives
            // false; whether notifications are open is tracked by the caller through the callback.
            WriteThroughState(false, onShowNotificationsChange)
        },
        navController = navController,
        walletBalance = remember(walletBalance) { mutableStateOf(walletBalance) },
        userName = remember(userName) { mutableStateOf(userName) },
        userPhone = remember(userPhone) { mutableStateOf(userPhone) },
        createdDate = remember(createdDate) { mutableLongStateOf(createdDate) },
        notificationCount = remember(notificationCount) { mutableIntStateOf(notificationCount) },
        currentDestination = remember(currentDestination, onCurrentDestinationChange) {
            WriteThroughState(currentDestination, onCurrentDestinationChange)
        },
        showSupportDialog = remember(showSupportDialog, onShowSupportDialogChange) {
            WriteThroughState(showSupportDialog, onShowSupportDialogChange)
        },
        bidsViewModel = bidsViewModel,
        passbookViewModel = passbookViewModel,
        context = context
    )
}

/**
 * Reads the value it was built with and sends writes to onChange; a new instance is built for
 * each new value, so readers recompose with it.
 */
private class WriteThroughState<T>(
    private val current: T,
    private val onChange: (T) -> Unit
) : MutableState<T> {
    /**
     * The setter calls onChange and leaves current alone, so reading value right after a write
     * still returns the old value until the caller recomposes with the new one.
     */
    override var value: T
        get() = current
        set(value) = onChange(value)

    /**
     * component1 and component2 let the holder be destructured as (value, setter), as a
     * mutableStateOf holder can.
     */
    override fun component1(): T = current

    override fun component2(): (T) -> Unit = onChange
}
