/*
 * Loads the game types of one game through HomeViewModel and shows them as a two-column grid of
 * cards. The game id starts the load, and the view model's ui state picks a spinner, error text or
 * the grid. A tapped card builds a GameDetails route with the title, type name and ids as query
 * arguments. A card whose market session was not running when the game was opened is disabled.
 */
package com.telrerel.betapp.ui.screens

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.telrerel.betapp.data.model.GameTypeResponse
import com.telrerel.betapp.navigation.Screen
import com.telrerel.betapp.ui.viewmodel.HomeUiState
import com.telrerel.betapp.ui.viewmodel.HomeViewModel
import org.koin.compose.currentKoinScope

/**
 * Lists the game types of one game; a type opens its bet screen through the GameDetails route.
 * The session flags come from the game card and tell which sessions were running when it was
 * opened.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GameTypeScreen(
    title: String,
    gameId: String,
    navController: NavHostController,
    isOpenSessionActive: Boolean,
    isCloseSessionActive: Boolean
) {
    // The view model comes from the current Koin scope once per scope, so recompositions keep the
    // same instance and its state.
    val scope = currentKoinScope()
    val viewModel: HomeViewModel = remember(scope) { scope.get() }
    val uiState by viewModel.uiState.collectAsState()

    // Reloads whenever gameId changes. The same id on recomposition does not fetch again.
    LaunchedEffect(gameId) {
        viewModel.getGameTypes(gameId)
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(text = title, maxLines = 1) },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        // Back pops one entry and passes nothing back.
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = "Back"
                        )
                    }
                }
            )
        },
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            contentAlignment = Alignment.TopCenter
        ) {
            // Binding uiState to a val lets the smart cast reach state.message and state.response.
            // The error text is the message field of state.message.
            when (val state = uiState) {
                is HomeUiState.Loading -> CircularProgressIndicator(modifier = Modifier.padding(24.dp))
                is HomeUiState.Error -> Text(
                    text = state.message.message,
                    modifier = Modifier.padding(24.dp),
                    color = MaterialTheme.colorScheme.error
                )
                is HomeUiState.Success -> {
                    // A response of another type, or null data, gives an empty list, so the grid
                    // draws nothing instead of failing.
                    val types = (state.response as? GameTypeResponse)?.data.orEmpty()
                    // Always two columns, whatever the screen width.
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(2),
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(12.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        // The match is exact and case-sensitive. Only "open" and "close" are
                        // gated, and any other value, null included, leaves the card playable. For
                        // example, marketType "close" with isCloseSessionActive false disables the
                        // card.
                        items(types) { type ->
                            // A type of one market can be played only while that session runs.
                            val playable = when (type.marketType) {
                                "open" -> isOpenSessionActive
                                "close" -> isCloseSessionActive
                                else -> true
                            }
                            // A disabled card ignores clicks. The title and the type name go
                            // through Uri.encode, since they may hold spaces or & signs, while the
                            // ids go in as they are. A missing type gameId falls back to the
                            // screen's gameId. Example: title "Day Game", type "Single", gameId 12
                            // and gameTypeId 3 give
                            // ?title=Day%20Game&gameType=Single&gameId=12&gameTypeId=3.
                            Card(
                                onClick = {
                                    navController.navigate(
                                        Screen.GameDetails.route +
                                            "?title=${Uri.encode(title)}" +
                                            "&gameType=${Uri.encode(type.typeName ?: "")}" +
                                            "&gameId=${type.gameId ?: gameId}" +
                                            "&gameTypeId=${type.gameTypeId}"
                                    )
                                },
                                modifier = Modifier.fillMaxWidth(),
                                enabled = playable
                            ) {
                                // A null type name shows as an empty card label.
                                Text(
                                    text = type.typeName ?: "",
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(vertical = 24.dp, horizontal = 8.dp),
                                    textAlign = TextAlign.Center,
                                    fontWeight = FontWeight.SemiBold
                                )
                            }
                        }
                    }
                }
                else -> {}
            }
        }
    }
}
