/*
 * A single-line amount field for the payment screen. It has a localized label and placeholder and
 * the shared rupee symbol as its leading icon.
 */
package com.telrerel.betapp.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import com.telrerel.betapp.ui.theme.AppStrings
import com.telrerel.betapp.ui.theme.LocalLanguage

/**
 * Amount field with the rupee symbol in front and a number keyboard. The text is passed on as
 * typed.
 */
@Composable
fun PaymentAmountInput(
    value: String,
    onValueChange: (String) -> Unit
) {
    val strings = AppStrings(LocalLanguage.current)
    // Text is passed on unchanged. The Number keyboard type only chooses which keys show, so
    // pasted or hardware-keyboard input can still hold other characters, and callers must parse
    // value themselves.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth(),
        label = { Text(strings.enterAmount) },
        placeholder = { Text(strings.exampleAmount) },
        leadingIcon = PaymentAmountInputIcons.rupeeSymbol,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        singleLine = true
    )
}
