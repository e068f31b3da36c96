/*
 * Lists easy-mode bets as cards, one row each with the digit, points, bet type and a delete
 * button. Removal is reported by bet id and carried out by the caller.
 */
package com.telrerel.betapp.ui.screens.gametype

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.telrerel.betapp.ui.viewmodel.SingleDigitBet

/**
 * The easy-mode bets added so far, each with a remove button. The height is bounded so the list
 * can sit inside other scrolling content.
 */
@Composable
fun BetsList(
    bets: List<SingleDigitBet>,
    onRemoveBet: (String) -> Unit
) {
    // The 240.dp cap lets the list scroll on its own. Without a bound, a LazyColumn placed in a
    // vertically scrolling parent fails on infinite height.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = 240.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // Keying rows by bet id keeps each row's state with its bet when other bets are removed.
        // Ids must be unique, because LazyColumn rejects duplicate keys.
        items(bets, key = { it.id }) { bet ->
            Card(modifier = Modifier.fillMaxWidth()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The three texts share the width equally and leave the delete button at its
                    // natural size.
                    Text(text = bet.digit, modifier = Modifier.weight(1f), fontWeight = FontWeight.Bold)
                    Text(text = bet.points.toString(), modifier = Modifier.weight(1f))
                    Text(text = bet.type.name, modifier = Modifier.weight(1f))
                    IconButton(onClick = { onRemoveBet(bet.id) }) {
                        Icon(imageVector = Icons.Default.Delete, contentDescription = "Remove")
                    }
                }
            }
        }
    }
}
