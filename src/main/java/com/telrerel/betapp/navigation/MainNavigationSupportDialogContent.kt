/*
 * Lays out the support dialog body: two localized lines of text above a row of two equal-width
 * buttons. Both buttons pass the same SUPPORT_PHONE constant; the WhatsApp button also passes
 * SUPPORT_MESSAGE to openWhatsApp. What each helper does with the number, such as opening the
 * dialer or WhatsApp, happens outside this composable, which only supplies the context they need.
 */
package com.telrerel.betapp.navigation

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.telrerel.betapp.ui.theme.AppStrings
import com.telrerel.betapp.utils.SUPPORT_MESSAGE
import com.telrerel.betapp.utils.SUPPORT_PHONE
import com.telrerel.betapp.utils.openCall
import com.telrerel.betapp.utils.openWhatsApp

/**
 * Body of the support dialog: call and WhatsApp buttons that hand the support number to the dialer
 * or WhatsApp. The dialog's own button closes it.
 */
@Composable
internal fun MainNavigationSupportDialogContent(
    strings: AppStrings,
    showSupportDialog: MutableState<Boolean>,
    currentDestination: MutableState<NavigationDestination>,
    context: Context
) {
    Column(
        modifier = Modifier.padding(16.dp).fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text(strings.supportOption)
        Text(strings.supportMessage)
        // Alignment.Top lines both buttons up at their tops if one label wraps and makes its
        // button taller.
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) on both buttons splits the row evenly, whatever the label lengths.
            Button(
                onClick = { openCall(SUPPORT_PHONE, context) },
                modifier = Modifier.weight(1f)
            ) {
                Text(strings.call)
            }
            Button(
                onClick = { openWhatsApp(SUPPORT_PHONE, SUPPORT_MESSAGE, context) },
                modifier = Modifier.weight(1f)
            ) {
                Text(strings.whatsappSupport)
            }
        }
    }
}
