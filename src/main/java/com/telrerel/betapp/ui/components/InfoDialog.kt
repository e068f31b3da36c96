/*
 * Two AlertDialog wrappers that draw nothing unless their visibility flag is true. InfoDialog
 * chooses its dismiss action and optional parts according to which arguments are null or empty.
 * CommonDialog always has both buttons, a title and a text body, with fixed localized button
 * labels.
 */
package com.telrerel.betapp.ui.components

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.window.DialogProperties
import com.telrerel.betapp.ui.theme.AppStrings
import com.telrerel.betapp.ui.theme.LocalLanguage

/**
 * One-button dialog. content, when given, replaces the message as the body; an empty title draws
 * no title. Without onDismiss, dismissing the dialog runs onConfirm; with it, a cancel button is
 * shown as well.
 */
@Composable
fun InfoDialog(
    showDialog: Boolean,
    title: String,
    message: String,
    onConfirm: () -> Unit,
    confirmLabel: String = AppStrings(LocalLanguage.current).ok,
    onDismiss: (() -> Unit)? = null,
    dismissOnClickOutside: Boolean = true,
    content: (@Composable () -> Unit)? = null
) {
    // The caller owns visibility, so closing the dialog requires the callbacks to set showDialog
    // to false.
    if (showDialog) {
        // These strings supply only the cancel label; confirmLabel's default is resolved where the
        // function is called.
        val strings = AppStrings(LocalLanguage.current)
        // With onDismiss null, a back press or an outside tap runs onConfirm, so a plain info
        // dialog closes the same way however it is left.
        AlertDialog(
            onDismissRequest = onDismiss ?: onConfirm,
            confirmButton = {
                TextButton(onClick = onConfirm) {
                    Text(confirmLabel)
                }
            },
            dismissButton = onDismiss?.let { dismiss ->
                {
                    TextButton(onClick = dismiss) {
                        Text(strings.cancel)
                    }
                }
            },
            title = if (title.isNotEmpty()) {
                { Text(title) }
            } else null,
            text = content ?: { Text(message) },
            properties = DialogProperties(dismissOnClickOutside = dismissOnClickOutside)
        )
    }
}

/**
 * Confirm/cancel dialog. Dismissing it runs onDismiss.
 */
@Composable
fun CommonDialog(
    isVisible: Boolean,
    title: String,
    message: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    // Visibility belongs to the caller here too; onConfirm and onDismiss must clear isVisible for
    // the dialog to close.
    if (isVisible) {
        val strings = AppStrings(LocalLanguage.current)
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(onClick = onConfirm) {
                    Text(strings.ok)
                }
            },
            dismissButton = {
                TextButton(onClick = onDismiss) {
                    Text(strings.cancel)
                }
            },
            title = { Text(title) },
            text = { Text(message) }
        )
    }
}
