package com.telrerel.betapp.navigation

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Builds the effect block run on each destination change: the Support tab has no screen of its
 * own, so selecting it opens the support dialog.
 */
internal fun MainNavigationEffect(
    currentDestination: MutableState<NavigationDestination>,
    showSupportDialog: MutableState<Boolean>
): suspend CoroutineScope.() -> Unit = {
    if (currentDestination.value == NavigationDestination.SUPPORT) {
        showSupportDialog.value = true
    }
}
