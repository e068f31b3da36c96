/*
 * Renders the bid history summary as a full-width card. A bold heading is followed by rows for bid
 * counts, point and win totals, and the pending, won and lost tallies, each labelled from
 * AppStrings.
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

import com.telrerel.betapp.data.model.BidHistorySummary
import com.telrerel.betapp.ui.theme.AppStrings

@Composable
internal fun SummaryCard(
    summary: BidHistorySummary,
    strings: AppStrings
) {
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(12.dp)) {
            Text(strings.summary, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            // A null count prints 0. Null totalPoints and totalWon print "0.0" because their
            // fallback is a Double literal.
            Text("${strings.totalBids}: ${summary.totalBids ?: 0}", fontSize = 13.sp)
            Text("${strings.totalPoints}: ${summary.totalPoints ?: 0.0}", fontSize = 13.sp)
            Text("${strings.totalWon}: ${summary.totalWon ?: 0.0}", fontSize = 13.sp)
            Text("${strings.pending}: ${summary.pending ?: 0}", fontSize = 13.sp)
            Text("${strings.won}: ${summary.won ?: 0}", fontSize = 13.sp)
            Text("${strings.lost}: ${summary.lost ?: 0}", fontSize = 13.sp)
        }
    }
}
