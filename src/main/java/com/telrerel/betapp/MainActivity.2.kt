package com.telrerel.betapp

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable

import com.telrerel.betapp.auth.AuthenticationScreen
import com.telrerel.betapp.data.datastore.Language
import com.telrerel.betapp.data.datastore.LanguageDataStore
import com.telrerel.betapp.data.datastore.ThemeDataStore
import com.telrerel.betapp.data.datastore.UserSession
import com.telrerel.betapp.data.repository.SessionRepository
import com.telrerel.betapp.navigation.AppNavigation
import com.telrerel.betapp.ui.components.InfoDialog
import com.telrerel.betapp.ui.theme.LocalLanguage
import com.telrerel.betapp.ui.viewmodel.TimeViewModel

import kotlinx.coroutines.delay

import org.koin.compose.koinInject

@Composable
fun BETAPPApp(
    timeViewModel: TimeViewModel,
    context: MainActivity,
    themeDataStore: ThemeDataStore,
    languageDataStore: LanguageDataStore,
) {
    val sessionRepository: SessionRepository = koinInject()
    // Until the session store emits, the default UserSession() is used, so the 300 ms isLoading
    // wait gives the store time to emit before the login decision is made.
    val userSession by sessionRepository.userSession.collectAsState(initial = UserSession())
    val isTampered by timeViewModel.isTampered.collectAsState()
    val language by languageDataStore.language.collectAsState(initial = Language.ENGLISH)
    // Saved across recreation, so once it is false the content is not hidden again when
    // LaunchedEffect reruns.
    var isLoading by rememberSaveable { mutableStateOf(true) }
    val isLoggedIn = userSession.isValid()

    // Short delay before showing content so the session can load
    LaunchedEffect(Unit) {
        delay(300)
        isLoading = false
    }

    // Checked before isLoading so the alert replaces everything, even during the first 300 ms.
    if (isTampered) {
        // finishAffinity closes this activity and the ones below it in the same task.
        TamperingAlert(onExitApp = { (context as? ComponentActivity)?.finishAffinity() })
        return
    }

    // Nothing is drawn while loading.
    if (isLoading) return

    if (!isLoggedIn) {
        AuthenticationScreen({})
    } else {
        CompositionLocalProvider(LocalLanguage provides language) {
            AppNavigation(themeDataStore, languageDataStore)
        }
    }
}

@Composable
fun TamperingAlert(onExitApp: () -> Unit) {
    var showDialog by remember { mutableStateOf(true) }

    InfoDialog(
        showDialog,
        "\u26a0\ufe0f Time Tampered \u26a0\ufe0f",
        "Please check your device time and set it to automatic",
        onConfirm = {
            showDialog = false
            onExitApp()
        },
    )
}
