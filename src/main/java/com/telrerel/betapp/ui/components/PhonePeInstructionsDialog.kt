/*
 * Shows a PhonePe payment guide as an alert dialog. Step 1 is built here from localized strings,
 * and steps 2 to 7 are the shared lambdas of PhonePeInstructionSteps. A "don't show again"
 * checkbox reports each change to the caller. InstructionStep draws every step, so all seven share
 * one layout. The caller owns whether the dialog is visible and decides what confirm, dismiss and
 * the checkbox value lead to.
 */
package com.telrerel.betapp.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.telrerel.betapp.ui.theme.AppStrings
import com.telrerel.betapp.ui.theme.LocalLanguage

/**
 * Step-by-step guide for paying through PhonePe. Steps 2 to 7 and the confirm label are the shared
 * lambdas of PhonePeInstructionSteps. Ticking the checkbox reports the
 * new value through onCheckboxChanged at once.
 */
@Composable
fun PhonePeInstructionsDialog(
    visible: Boolean,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    onCheckboxChanged: (Boolean) -> Unit
) {
    if (visible) {
        val strings = AppStrings(LocalLanguage.current)
        // dontShowAgain is remembered only while visible is true. Hiding the dialog forgets it, so
        // each showing starts unticked and does not read any earlier choice.
        var dontShowAgain by remember { mutableStateOf(false) }
        val steps = PhonePeInstructionSteps
        AlertDialog(
            onDismissRequest = onDismiss,
            title = { Text(strings.paymentInstructions) },
            text = {
                LazyColumn(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    // Step 1 is written inline because its title and text come from AppStrings.
                    // The text quotes the same payViaPhonePe string, so the option it names
                    // matches the label. Steps 2 to 7 are fixed English.
                    item {
                        InstructionStep(
                            "1",
                            strings.payViaPhonePe,
                            "Enter the amount and choose '${strings.payViaPhonePe}' on the payment screen."
                        )
                    }
                    // The items appear in the order listed here, and the number strings inside the
                    // lambdas must follow that order, since nothing derives them from position.
                    item(content = steps.enterAmountStep)
                    item(content = steps.completePaymentStep)
                    item(content = steps.takeScreenshotStep)
                    item(content = steps.returnToAppStep)
                    item(content = steps.submitDetailsStep)
                    item(content = steps.completeSubmissionStep)
                    item {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // The local state is set before the callback, so the box redraws
                            // ticked whatever the caller does. The caller hears every change,
                            // unticking included.
                            Checkbox(
                                checked = dontShowAgain,
                                onCheckedChange = {
                                    dontShowAgain = it
                                    onCheckboxChanged(it)
                                }
                            )
                            Text(strings.dontShowAgain)
                        }
                    }
                }
            },
            confirmButton = {
                Button(
                    onClick = onConfirm,
                    modifier = Modifier.fillMaxWidth(),
                    content = steps.understoodLabel
                )
            }
        )
    }
}

/**
 * One numbered step: the number, a bold title and the description below it.
 */
@Composable
fun InstructionStep(
    number: String,
    title: String,
    description: String
) {
    // The number and the text sit side by side, 12dp apart. The inner column puts the title above
    // the description, so a long description wraps under the title, not under the number.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text(
            text = number,
            style = MaterialTheme.typography.titleMedium,
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.Bold
        )
        Column {
            Text(
                text = title,
                style = MaterialTheme.typography.titleSmall,
                fontWeight = FontWeight.Bold
            )
            Text(
                text = description,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
