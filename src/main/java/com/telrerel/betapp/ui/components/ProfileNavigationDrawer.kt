/*
 * Wraps screen content in a modal drawer that holds the profile header, the theme and language
 * choices, and logout. The caller's isOpen flag drives the drawer state, and a snapshot flow of
 * that state reports every close back through onClose. Theme and language radio marks mirror the
 * two data store flows. A tap only starts a write to the store, and the mark moves when the flow
 * emits the saved value. Each dialog is a local flag set from a drawer item.
 */
package com.telrerel.betapp.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.telrerel.betapp.data.datastore.Language
import com.telrerel.betapp.data.datastore.LanguageDataStore
import com.telrerel.betapp.data.datastore.ThemeDataStore
import com.telrerel.betapp.data.datastore.ThemeMode
import com.telrerel.betapp.ui.theme.AppStrings
import com.telrerel.betapp.ui.theme.LocalLanguage
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Modal drawer around content. isOpen drives the drawer; closing it by swipe, scrim or the close
 * icon reports through onClose. The drawer shows the user's name, phone and join date, and lets
 * the user pick the theme and language (saved to the data stores) or log out.
 */
@Composable
fun ProfileNavigationDrawer(
    isOpen: Boolean,
    onClose: () -> Unit,
    userName: String,
    phoneNumber: String,
    createdDate: Long,
    onLogoutClick: () -> Unit,
    themeDataStore: ThemeDataStore?,
    languageDataStore: LanguageDataStore?,
    content: @Composable () -> Unit
) {
    val strings = AppStrings(LocalLanguage.current)
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    val scope = rememberCoroutineScope()
    // These defaults show until the stores emit. With a null store they stay LIGHT and ENGLISH.
    val selectedTheme = remember { mutableStateOf(ThemeMode.LIGHT) }
    val selectedLanguage = remember { mutableStateOf(Language.ENGLISH) }
    var showThemeDialog by remember { mutableStateOf(false) }
    var showLanguageDialog by remember { mutableStateOf(false) }

    // Restarts each time isOpen changes. DrawerToggleAction is built from the new flag and the
    // drawer state and runs in this effect's coroutine, so a newer change cancels a run that has
    // not finished.
    LaunchedEffect(isOpen) {
        DrawerToggleAction(isOpen, drawerState)()
    }
    LaunchedEffect(drawerState) {
        // snapshotFlow emits the current value first and afterwards only changes. So onClose runs
        // once at start, while the drawer is Closed, and again each time the drawer reaches
        // Closed, whatever closed it.
        snapshotFlow { drawerState.isClosed }.collect { closed ->
            if (closed) onClose()
        }
    }
    LaunchedEffect(themeDataStore) {
        // A null store skips collection. selectedTheme is handed to the collector, and that is how
        // the radio marks follow the stored mode.
        themeDataStore?.themeMode?.collect(ThemeSelectionCollector(selectedTheme))
    }
    LaunchedEffect(languageDataStore) {
        languageDataStore?.language?.collect(LanguageSelectionCollector(selectedLanguage))
    }

    // gesturesEnabled follows isOpen, so a swipe cannot open the drawer. Once it is open, dragging
    // or the scrim can close it.
    ModalNavigationDrawer(
        drawerState = drawerState,
        gesturesEnabled = isOpen,
        drawerContent = {
            ModalDrawerSheet {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = strings.profile,
                        style = MaterialTheme.typography.titleLarge,
                        modifier = Modifier.weight(1f)
                    )
                    // This calls onClose directly and does not touch drawerState. The drawer
                    // closes when the caller sets isOpen to false.
                    IconButton(
                        onClick = onClose,
                        content = ProfileNavigationDrawerIcons.closeIcon
                    )
                }
                Column(modifier = Modifier.padding(16.dp)) {
                    Text(text = userName, style = MaterialTheme.typography.titleMedium)
                    Text(text = phoneNumber, style = MaterialTheme.typography.bodyMedium)
                    // createdDate is read as milliseconds since the epoch and formatted with the
                    // device's locale and time zone, not the app language. For example, 86400000
                    // gives 02 Jan 1970 in UTC.
                    Text(
                        text = "${strings.memberSince} " +
                            SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(Date(createdDate)),
                        style = MaterialTheme.typography.bodySmall
                    )
                }
                HorizontalDivider()
                NavigationDrawerItem(
                    label = { Text(strings.themeSettings) },
                    selected = false,
                    onClick = { showThemeDialog = true }
                )
                NavigationDrawerItem(
                    label = { Text(strings.selectLanguage) },
                    selected = false,
                    onClick = { showLanguageDialog = true }
                )
                // Logout goes straight to the caller, and the drawer is not closed here.
                NavigationDrawerItem(
                    label = { Text(strings.logout) },
                    selected = false,
                    onClick = onLogoutClick
                )
            }
        },
        content = content
    )

    if (showThemeDialog) {
        AlertDialog(
            onDismissRequest = { showThemeDialog = false },
            title = { Text(strings.themeSettings) },
            text = {
                Column {
                    // Each option launches a write on the remembered scope and leaves the dialog
                    // open. The mark comes from selectedTheme, so it moves only after the store
                    // emits the saved mode.
                    SelectionOption(strings.lightMode, selectedTheme.value == ThemeMode.LIGHT) {
                        scope.launch { SetLightTheme(themeDataStore)() }
                    }
                    SelectionOption(strings.darkMode, selectedTheme.value == ThemeMode.DARK) {
                        scope.launch { SetDarkTheme(themeDataStore)() }
                    }
                    SelectionOption(strings.systemDefault, selectedTheme.value == ThemeMode.SYSTEM_DEFAULT) {
                        scope.launch { SetSystemDefaultTheme(themeDataStore)() }
                    }
                }
            },
            confirmButton = {
                TextButton(onClick = { showThemeDialog = false }) {
                    // The label lambda is built from strings and invoked with the TextButton's
                    // RowScope as its receiver.
                    ThemeSelectionCloseLabel(strings)(this)
                }
            }
        )
    }

    if (showLanguageDialog) {
        AlertDialog(
            onDismissRequest = { showLanguageDialog = false },
            title = { Text(strings.selectLanguage) },
            text = {
                Column {
                    // The language names are fixed, each in its own script, so they read the same
                    // whichever language is active.
                    SelectionOption("English", selectedLanguage.value == Language.ENGLISH) {
                        scope.launch { SetEnglishLanguage(languageDataStore)() }
                    }
                    SelectionOption("हिन्दी", selectedLanguage.value == Language.HINDI) {
                        scope.launch { SetHindiLanguage(languageDataStore)() }
                    }
                }
            },
            confirmButton = {
                TextButton(onClick = { showLanguageDialog = false }) {
                    LanguageSelectionCloseLabel(strings)(this)
                }
            }
        )
    }
}

@Composable
private fun SelectionOption(
    label: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    // Both the row and the radio button call onClick, so a tap anywhere on the row picks the
    // option. Tapping the option that is already selected calls it again.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .selectable(selected = selected, onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        RadioButton(selected = selected, onClick = onClick)
        Text(text = label)
    }
}
