/*
 * Two button labels that show the localized call and WhatsApp texts from AppStrings.
 */
package com.telrerel.betapp.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.telrerel.betapp.ui.theme.AppStrings

@Composable
fun CallButtonLabel(strings: AppStrings) {
    Text(strings.call)
}

@Composable
fun WhatsappButtonLabel(strings: AppStrings) {
    Text(strings.whatsapp)
}
