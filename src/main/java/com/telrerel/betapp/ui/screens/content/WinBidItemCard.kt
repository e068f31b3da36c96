/*
 * Renders one won bid as a highlighted card on the primary colour. A won label sits above the bid
 * id, game, bid number, invested and won amounts, and the date.
 */
package com.telrerel.betapp.ui.screens.content

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.telrerel.betapp.data.model.BidItem
import com.telrerel.betapp.ui.theme.AppStrings
import com.telrerel.betapp.ui.theme.LocalLanguage

@Composable
internal fun WinBidItemCard(bidItem: BidItem) {
    // Builds the strings from LocalLanguage instead of taking them as a parameter, so the card
    // follows the current language and recomposes when it changes. A new AppStrings is created on
    // every recomposition.
    val strings = AppStrings(LocalLanguage.current)
    // Every text below uses onPrimary to contrast with this primary container.
    Card(
        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primary)
    ) {
        Column(modifier = Modifier.padding(12.dp)) {
            WinBidItemWonLabel(strings)
            Text(
                text = "${strings.bidHash}${bidItem.bidId ?: ""}",
                color = MaterialTheme.colorScheme.onPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
            Text(
                text = "${strings.game}: ${bidItem.game?.gameName ?: strings.unknownGame}",
                color = MaterialTheme.colorScheme.onPrimary,
                fontSize = 13.sp
            )
            Text(
                text = "${strings.bidNumber}: ${bidItem.bidNumber ?: strings.notAvailable}",
                color = MaterialTheme.colorScheme.onPrimary,
                fontSize = 13.sp
            )
            // Here points is labelled as the invested amount and winningAmount as the won amount.
            // Both fall back to notAvailable when null, whereas BidItemCard drops the row when
            // winningAmount is missing.
            Text(
                text = "${strings.investedAmount}: ${bidItem.points ?: strings.notAvailable}",
                color = MaterialTheme.colorScheme.onPrimary,
                fontSize = 13.sp
            )
            Text(
                text = "${strings.wonAmount}: ${bidItem.winningAmount ?: strings.notAvailable}",
                color = MaterialTheme.colorScheme.onPrimary,
                fontSize = 13.sp
            )
            Text(
                text = "${strings.date}: ${bidItem.betDate ?: strings.notAvailable}",
                color = MaterialTheme.colorScheme.onPrimary,
                fontSize = 12.sp
            )
        }
    }
}
