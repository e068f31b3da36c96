/*
 * Renders a padded, full-width card body with the fund-related query text above a row of two
 * buttons. Each button first passes SUPPORT_PHONE and the stored context to a helper (openCall, or
 * openWhatsApp with SUPPORT_MESSAGE as well). It then runs the matching callback given to the
 * constructor.
 */
package com.telrerel.betapp.ui.screens

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.telrerel.betapp.ui.theme.AppStrings
import com.telrerel.betapp.utils.SUPPORT_MESSAGE
import com.telrerel.betapp.utils.SUPPORT_PHONE
import com.telrerel.betapp.utils.openCall
import com.telrerel.betapp.utils.openWhatsApp

internal class PaymentScreenCardContent(
    private val strings: AppStrings,
    private val context: Context,
    private val onCallClick: () -> Unit,
    private val onWhatsappClick: () -> Unit
) {
    @Composable
    context(columnScope: ColumnScope)
    /**
     * As an operator invoke with a ColumnScope context parameter, an instance is called like a
     * function, as in PaymentScreenCardContent(...)(), from inside a Column's content.
     */
    operator fun invoke() = with(columnScope) {
        Column(
            modifier = Modifier.padding(16.dp).fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text(strings.fundRelatedQuery)
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Both buttons take weight 1f, so the row's width is split evenly between them. In
                // each click handler the helper runs before the callback, so the callback only
                // starts once the helper returns.
                Button(
                    onClick = {
                        openCall(SUPPORT_PHONE, context)
                        onCallClick()
                    },
                    modifier = Modifier.weight(1f)
                ) {
                    CallButtonLabel(strings = strings)
                }
                Button(
                    onClick = {
                        openWhatsApp(SUPPORT_PHONE, SUPPORT_MESSAGE, context)
                        onWhatsappClick()
                    },
                    modifier = Modifier.weight(1f)
                ) {
                    WhatsappButtonLabel(strings = strings)
                }
            }
        }
    }
}
