/*
 * Renders one game grid cell. It casts the stored response to GamesResponse and takes the entry at
 * the given index, and GameCard draws that entry with the shared navigation controller, time and
 * strings.
 */
package com.telrerel.betapp.ui.screens

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.telrerel.betapp.data.model.GamesResponse
import com.telrerel.betapp.ui.theme.AppStrings
import java.time.LocalTime

internal class GameGridItem(
    private val response: Any,
    private val navController: NavHostController,
    private val time: LocalTime,
    private val strings: AppStrings

) {

    @Composable
    fun Item(scope: LazyGridItemScope, index: Int) {
        // The response must be a GamesResponse or the cast throws; when data is null, the safe
        // call passes a null item to GameCard.
        val item = (response as GamesResponse).data?.get(index)

        GameCard(
            item,
            navController,
            time,
            strings
        )
    }
}
