/*
 * Renders one bid as a padded card of text rows: bid id, game, game type with market, bid number,
 * points, status, an optional winning amount and the date. Each nullable field has a fallback, so
 * a bid whose fields are all null still renders.
 */
package com.telrerel.betapp.ui.screens.content

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.telrerel.betapp.data.model.BidItem
import com.telrerel.betapp.ui.theme.AppStrings

@Composable
internal fun BidItemCard(
    bid: BidItem,
    strings: AppStrings
) {
    Card(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
        Column(modifier = Modifier.padding(12.dp)) {
            // A null bidId leaves only the bidHash prefix, with nothing after it.
            Text(
                text = "${strings.bidHash}${bid.bidId ?: ""}",
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
            Text("${strings.game}: ${bid.game?.gameName ?: strings.unknownGame}", fontSize = 13.sp)
            // Example: a null gameType with marketType "open" reads as the localized unknownType
            // text followed by "(open)".
            Text(
                text = "${bid.gameType?.typeName ?: strings.unknownType} (${bid.marketType ?: strings.notAvailable})",
                fontSize = 13.sp
            )
            Text("${strings.bidNumber}: ${bid.bidNumber ?: strings.notAvailable}", fontSize = 13.sp)
            Text("${strings.points}: ${bid.points ?: strings.notAvailable}", fontSize = 13.sp)
            // Status is uppercased, so "won" shows as "WON".
            Text("${strings.status}: ${bid.status?.uppercase() ?: strings.notAvailable}", fontSize = 13.sp)
            // When winningAmount is null this row is left out entirely rather than showing
            // notAvailable.
            bid.winningAmount?.let { Text("${strings.winningAmount}: $it", fontSize = 13.sp) }
            Text("${strings.date}: ${bid.betDate ?: strings.notAvailable}", fontSize = 12.sp)
        }
    }
}
