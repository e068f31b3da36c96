/*
 * Shows the running points total next to a submit button and, on tap, sends the in-range triple
 * pana entries as bets. The composable uses hasValidPoints, totalPoints and isLoading to enable
 * the button. The click handler reads triplePointsMap at tap time, keeps entries whose points fall
 * within minPoints..maxPoints, and calls placeSingleBet for one entry or placeBulkBets for
 * several. Both paths take the market type from the selected bet type's name in lowercase.
 */
package com.telrerel.betapp.ui.screens.gametype

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.telrerel.betapp.data.repository.BulkBidRequest
import com.telrerel.betapp.ui.viewmodel.BetPlacingViewModel
import com.telrerel.betapp.ui.viewmodel.SingleDigitViewModel

// Card content of the special mode: total points summary, divider and the place-bets button.
@Composable
internal fun ColumnScope.SpecialModeTriplePanaActionRow(
    hasValidPoints: Boolean,
    totalPoints: Int,
    minPoints: Int,
    maxPoints: Int,
    betPlacingViewModel: BetPlacingViewModel,
    gameId: Int,
    gameTypeId: Int,
    viewModel: SingleDigitViewModel,
    isLoading: MutableState<Boolean>,
    triplePointsMap: MutableState<Map<String, String>>
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalAlignment = Alignment.CenterVertically) {
          Column(
              modifier = Modifier,
              verticalArrangement = Arrangement.Center,
              horizontalAlignment = Alignment.CenterHorizontally) {
                Text(
                    text = "Total Points:",
                    modifier = Modifier.padding(bottom = 5.dp),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Normal,
                    style = MaterialTheme.typography.labelMedium)
                Text(
                    text = totalPoints.toString(),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.labelLarge)
              }
          VerticalDivider(
              modifier = Modifier.height(48.dp).padding(horizontal = 8.dp, vertical = 0.dp),
              thickness = 1.dp,
              color = MaterialTheme.colorScheme.outlineVariant)
          // All three must hold; while isLoading is true the button stays disabled, so repeated
          // taps send nothing until the flag clears.
          val enabled =
              hasValidPoints && totalPoints > 0 && !isLoading.value
          val colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary)
          // The MutableState itself is passed rather than its value, so the handler reads the map
          // as it is at tap time, not as it was at the last recomposition.
          Button(
              onClick = {
                  placeSpecialModeTriplePanaBets(
                      betPlacingViewModel,
                      gameId,
                      gameTypeId,
                      viewModel,
                      triplePointsMap,
                      minPoints,
                      maxPoints)
              },
              modifier = Modifier.fillMaxWidth().height(48.dp),
              enabled = enabled,
              shape = RoundedCornerShape(8.dp),
              colors = colors,
              content = { TriplePanaSubmitContent(isLoading) })
        }
}

private fun placeSpecialModeTriplePanaBets(
    betPlacingViewModel: BetPlacingViewModel,
    gameId: Int,
    gameTypeId: Int,
    viewModel: SingleDigitViewModel,
    triplePointsMap: MutableState<Map<String, String>>,
    minPoints: Int,
    maxPoints: Int
) {
    // Bounds are inclusive and text that won't parse counts as 0, so it passes only when minPoints
    // is 0 or less; e.g. with min 10 and max 1000, {"111":"50","222":"abc","333":"5"} keeps only
    // "111".
    val validBids =
        triplePointsMap.value.mapNotNull {
          entry,
          ->
          val points = entry.value.toIntOrNull() ?: 0
          if (points >= minPoints && points <= maxPoints) entry.key to entry.value else null
        }.toMap()

    // With no entry in range the tap does nothing and gives no feedback from here.
    if (validBids.isEmpty()) return

    // Exactly one valid entry goes through the single-bet call; two or more are sent together in
    // one bulk call.
    if (validBids.size == 1) {
        // The points string is parsed again; it already passed the range filter, so the value sent
        // is the one that was checked.
        val (number, pointsStr) = validBids.entries.first()
        betPlacingViewModel.placeSingleBet(
            gameId = gameId,
            gameTypeId = gameTypeId,
            marketType = viewModel.selectedBetType.value.name.lowercase(),
            bidNumber = number,
            points = pointsStr.toIntOrNull() ?: 0
        )
    } else {
        // Each request carries gameTypeId but not gameId, which is passed once for the whole
        // batch.
        val bulkBids = validBids.map { (number, pointsStr) ->
            BulkBidRequest(
                gameTypeId = gameTypeId,
                marketType = viewModel.selectedBetType.value.name.lowercase(),
                bidNumber = number,
                points = pointsStr.toIntOrNull() ?: 0
            )
        }
        betPlacingViewModel.placeBulkBets(
            gameId = gameId,
            bids = bulkBids
        )
    }
}
