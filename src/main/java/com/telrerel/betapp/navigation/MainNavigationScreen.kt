/*
 * Hosts the signed-in shell: it pulls the session repository and two view models from Koin, keeps
 * tab, drawer, dialog and profile state in rememberSaveable so it survives configuration changes,
 * and fills the profile fields from the stored session once. The profile drawer wraps an adaptive
 * navigation scaffold whose body, MainNavigationScreenContent, receives each piece of state
 * together with a lambda to change it, so this function stays the single owner of that state. A
 * logout confirmation dialog is drawn last, over everything else.
 */
package com.telrerel.betapp.navigation

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteScaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import com.telrerel.betapp.data.datastore.LanguageDataStore
import com.telrerel.betapp.data.datastore.ThemeDataStore
import com.telrerel.betapp.data.repository.SessionRepository
import com.telrerel.betapp.ui.components.CommonDialog
import com.telrerel.betapp.ui.components.ProfileNavigationDrawer
import com.telrerel.betapp.ui.theme.AppStrings
import com.telrerel.betapp.ui.theme.LocalLanguage
import com.telrerel.betapp.ui.viewmodel.BidsViewModel
import com.telrerel.betapp.ui.viewmodel.PassbookViewModel
import kotlinx.coroutines.flow.first
import org.koin.compose.koinInject

/**
 * Callers supply the navigation controller, the theme store, an optional language store forwarded
 * to the drawer, and onLogout, which runs only after the user confirms in the dialog.
 */
@Composable
fun MainNavigationScreen(
    navController: NavHostController,
    themeDataStore: ThemeDataStore,
    languageDataStore: LanguageDataStore? = null,
    onLogout: () -> Unit
) {
    val sessionRepository = koinInject<SessionRepository>()
    val bidsViewModel = koinInject<BidsViewModel>()
    val passbookViewModel = koinInject<PassbookViewModel>()
    // An enum value can be saved directly because Kotlin enums are Serializable, so the selected
    // tab is restored after rotation.
    var currentDestination by rememberSaveable { mutableStateOf(NavigationDestination.HOME) }
    var showLogoutDialog by rememberSaveable { mutableStateOf(false) }

    // Drawer State
    var showDrawer by rememberSaveable { mutableStateOf(false) }
    var notificationCount by rememberSaveable { mutableIntStateOf(3) }
    var showNotifications by rememberSaveable { mutableStateOf(false) }
    
     // State to control AppBar visibility
    var isAppBarVisible by rememberSaveable { mutableStateOf(true) }

    // User session state
    var userName by rememberSaveable { mutableStateOf("User") }
    var userPhone by rememberSaveable { mutableStateOf("") }
    // Holds epoch milliseconds and shows the current time until the session load below replaces
    // it.
    var createdDate by rememberSaveable { mutableLongStateOf(System.currentTimeMillis()) }
    var walletBalance by rememberSaveable { mutableStateOf("0.00") }
    var showSupportDialog by rememberSaveable { mutableStateOf(false) }
    
    // Retrieve user session data
    val context = LocalContext.current
    // The Unit key makes this run once each time the screen enters composition, and first() reads
    // one session snapshot, so later balance or name changes are not picked up until the screen is
    // composed again.
    LaunchedEffect(Unit) {
        val session = sessionRepository.userSession.first()
        userName = session.username
        userPhone = session.phoneNumber
        walletBalance = session.balance
        // Use session created date if available, otherwise fallback to stored time
        if (session.createdAt.isNotEmpty()) {
             // createdAt is parsed as epoch milliseconds; a non-numeric value such as "abc"
             // throws, and the catch falls back to the current time.
             createdDate = try { session.createdAt.toLong() } catch(e:Exception) { System.currentTimeMillis() }
        }
    }
    
    // Main content wrapped in ProfileNavigationDrawer
    ProfileNavigationDrawer(
        isOpen = showDrawer,
        onClose = { showDrawer = false },
        userName = userName,
        phoneNumber = userPhone,
        createdDate = createdDate,
        onLogoutClick = { showLogoutDialog = true },
        themeDataStore = themeDataStore,
        languageDataStore = languageDataStore
    ) {
        // The scaffold picks a bar, rail or drawer layout from the window size; clicking a tab
        // only changes currentDestination and does not call navController.
        NavigationSuiteScaffold(
            navigationSuiteItems = {
                NavigationDestination.entries.forEach { destination ->
                    item(
                        icon = { 
                            Icon(
                                imageVector = destination.icon,
                                contentDescription = destination.label
                            )
                        },
                        label = { Text(destination.label) },
                        selected = destination == currentDestination,
                        onClick = { 
                            currentDestination = destination
                        }
                    )
                }
            }
        ) {
            // Both the tab bar and the content can change the selected tab through
            // onCurrentDestinationChange, and they stay in sync because each reads the same state.
            MainNavigationScreenContent(
                isAppBarVisible = isAppBarVisible,
                onAppBarVisibleChange = { isAppBarVisible = it },
                showDrawer = showDrawer,
                onShowDrawerChange = { showDrawer = it },
                onShowNotificationsChange = { showNotifications = it },
                navController = navController,
                walletBalance = walletBalance,
                userName = userName,
                userPhone = userPhone,
                createdDate = createdDate,
                notificationCount = notificationCount,
                currentDestination = currentDestination,
                onCurrentDestinationChange = { currentDestination = it },
                showSupportDialog = showSupportDialog,
                onShowSupportDialogChange = { showSupportDialog = it },
                bidsViewModel = bidsViewModel,
                passbookViewModel = passbookViewModel,
                context = context
            )
        }
    }

    // Logout Confirmation Dialog
    if (showLogoutDialog) {
        // Strings are built from the current language every time the dialog recomposes, so a
        // language change shows up at once.
        val language = LocalLanguage.current
        val appStrings = AppStrings(language)
        // The dialog shows whenever showLogoutDialog is true, so isVisible is fixed to true; both
        // confirm and dismiss clear the flag, and confirm calls onLogout first.
        CommonDialog(
            isVisible = true,
            title = appStrings.logout,
            message = appStrings.logout_confirm,
            onConfirm = {
                onLogout()
                showLogoutDialog = false
            },
            onDismiss = { showLogoutDialog = false }
        )
    }


}
