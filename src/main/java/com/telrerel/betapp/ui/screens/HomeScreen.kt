/*
 * Builds the home screen: a scrolling welcome banner, buttons that open payment and withdrawal,
 * and a two-column grid of game cards filled from HomeViewModel's UI state. HomeScreen takes its
 * view models and session repository from the current Koin scope, starts the game fetch once, and
 * picks its body from the loading or success state. When TimeViewModel reports the clock as
 * tampered, a message replaces the grid. Each GameCard compares the safe time with the game's time
 * strings, read through parseTimeString, to get open and close session flags. Those flags gate the
 * Play button, go into the navigation route and highlight the active session in the info dialog.
 */
package com.telrerel.betapp.ui.screens

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.AttachMoney
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.telrerel.betapp.data.datastore.UserSession
import com.telrerel.betapp.data.model.GameItem
import com.telrerel.betapp.data.model.GamesResponse
import com.telrerel.betapp.data.repository.SessionRepository
import com.telrerel.betapp.navigation.Screen
import com.telrerel.betapp.ui.components.CompactLoadingOverlay
import com.telrerel.betapp.ui.components.InfoDialog
import com.telrerel.betapp.ui.theme.AppStrings
import com.telrerel.betapp.ui.theme.Grey20
import com.telrerel.betapp.ui.theme.Grey30
import com.telrerel.betapp.ui.theme.LocalLanguage
import com.telrerel.betapp.ui.theme.statusRunning
import com.telrerel.betapp.ui.viewmodel.HomeUiState
import com.telrerel.betapp.ui.viewmodel.HomeViewModel
import com.telrerel.betapp.ui.viewmodel.TimeViewModel
import com.telrerel.betapp.utils.formatTime
import org.koin.compose.currentKoinScope
import java.time.LocalTime
import java.util.Locale

@Composable
fun HomeScreen(
    modifier: Modifier = Modifier,
    navController: NavHostController,
) {
    // The Koin scope is read on each composition. Each remember(scope) below keeps the instance
    // fetched first across recompositions and asks the scope again only if the scope itself
    // changes.
    val scope = currentKoinScope()
    val viewModel: HomeViewModel = remember(scope) { scope.get() }
    val sessionRepository: SessionRepository = remember(scope) { scope.get() }
    val timeviewModel: TimeViewModel = remember(scope) { scope.get() }

    val language = LocalLanguage.current
    val strings = AppStrings(language)

    // Until the repository's flow emits, session is a default UserSession(), so any read before
    // the first emission sees that default.
    val session by sessionRepository.userSession.collectAsState(initial = UserSession())
    // safeTime is taken as a plain property and is not collected here. Each GameCard reruns its
    // session check whenever the value it receives differs from the previous one.
    val safeTime = timeviewModel.safeTime
    // While this is true, the success branch shows the tampered message instead of the grid, so no
    // card and no Play button can be reached.
    val isTampered by timeviewModel.isTampered.collectAsState()
    val uiState by viewModel.uiState.collectAsState()

    // Keyed on Unit, the effect runs once when HomeScreen enters composition and not on
    // recomposition. Leaving the screen and coming back starts a new fetch.
    LaunchedEffect(Unit) {
        viewModel.getAllGames()
        // Only whether the token is empty is printed, never its value. The session read here is
        // its value at that moment, which can still be the default UserSession().
        println("TOKEN: --> ${if (session.token.isNullOrEmpty()) "<empty>" else "<redacted>"}")
    }


    Column(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Marquee Text
        ScrollingMarqueeText()

        // Action Buttons Row
        ActionButtonsRow(navController, strings)

        // Loading shows only the overlay, and Success shows either the grid or the tampered
        // message. Any other state adds nothing below the buttons.
        when (uiState) {
            is HomeUiState.Loading -> {
                    // Inside this branch visible is always true. The overlay goes away because the
                    // branch stops being composed once the state leaves Loading.
                    CompactLoadingOverlay(
                        visible = uiState == HomeUiState.Loading,
                        text = strings.loading,
                    )
            }

            is HomeUiState.Success -> {
                // The explicit cast is needed because uiState is a delegated property, and Kotlin
                // cannot smart-cast such a property after the is check.
                val games = (uiState as HomeUiState.Success).response
                // If the response is not a GamesResponse, the success branch renders nothing.
                if (games is GamesResponse) {
                    // Show tampered alert if time is manipulated
                    if (isTampered) {
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = "${strings.timeTampered}\n${strings.checkDeviceTime}",
                                color = MaterialTheme.colorScheme.onBackground,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Light,
                                textAlign = TextAlign.Center,
                                lineHeight = 16.sp
                            )
                        }
                    } else {
                        // Two fixed columns split the available width equally, whatever the screen
                        // size, with 4dp gaps between cells.
                        LazyVerticalGrid(
                            columns = GridCells.Fixed(2),
                            modifier = Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.spacedBy(4.dp),
                            horizontalArrangement = Arrangement.spacedBy(4.dp)
                        ) {
                            // A null data list gives zero items, so the grid is empty rather than
                            // failing. get(index) stays in range because the count is taken from
                            // the same list.
                            items(games.data?.size ?: 0) { index ->
                                GameCard(games.data?.get(index), navController, safeTime, strings)
                            }
                        }
                    }
                }
            }

            else -> {}
        }


    }
}

@Composable
fun ScrollingMarqueeText() {
    val language = LocalLanguage.current
    val strings = AppStrings(language)


    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(MaterialTheme.colorScheme.secondaryContainer),
        contentAlignment = Alignment.CenterStart
    ) {
        // maxLines = 1 keeps the message on one line, so a long text runs past the edge and the
        // marquee has something to scroll. Int.MAX_VALUE iterations keeps it repeating while the
        // banner is shown, moving at 50dp per second with a one-second pause between passes.
        Text(
            text = strings.welcomeMarquee,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp)
                .basicMarquee(
                    iterations = Int.MAX_VALUE,
                    repeatDelayMillis = 1000,
                    velocity = 50.dp
                ),
            color = MaterialTheme.colorScheme.onSecondaryContainer,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            maxLines = 1
        )
    }
}

@Composable
fun ActionButtonsRow(
    navController: NavHostController,
    strings: AppStrings
) {
    // Each button takes weight(1f), so the two split the row width equally after the 12dp gap.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Add Money Button
        Button(
            onClick = {
                navController.navigate(Screen.Payment.route)
            },
            modifier = Modifier
                .weight(1f)
                .height(48.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.primary
            ),
            shape = RoundedCornerShape(8.dp),
        ) {
            Icon(
                imageVector = Icons.Default.Add,
                contentDescription = "Add Money",
                modifier = Modifier.size(20.dp),
                tint = MaterialTheme.colorScheme.onPrimary
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = strings.addMoney,
                color = MaterialTheme.colorScheme.onPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold
            )
        }

        // Withdraw Button
        Button(
            onClick = {
                navController.navigate(Screen.Withdraw.route)
            },
            modifier = Modifier
                .weight(1f)
                .height(48.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.primary
            ),
            shape = RoundedCornerShape(8.dp),
        ) {
            Icon(
                imageVector = Icons.Default.AttachMoney,
                contentDescription = "Withdraw",
                modifier = Modifier.size(20.dp),
                tint = MaterialTheme.colorScheme.onSecondary

            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = strings.withdraw,
                color = MaterialTheme.colorScheme.onSecondary,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
    }
}

/**
 * One grid cell for a game. It works out whether the open or close session is taking bets at the
 * given time and shows the active session's hours, the name, today's result and the view model's
 * activity status. Play is enabled only while a session is active. Until a non-null time and game
 * have been checked, every flag stays false and the button stays disabled.
 */
@Composable
fun GameCard(
    game: GameItem?,
    navController: NavHostController,
    time: LocalTime?,
    strings: AppStrings
) {
    // Get HomeViewModel from Koin scope
    val scope = currentKoinScope()
    // Resolved from the current Koin scope in the same way as in HomeScreen. Here it is used only
    // to look up the activity status for this game's id.
    val viewModel: HomeViewModel = remember(scope) { scope.get() }

    var showInfoDialog by remember { mutableStateOf(false) }
    // These three flags start false, and only the effect below writes them. Because they are
    // remembered without keys, a null time or game on a later run leaves the previous values in
    // place.
    var isPlayable by remember { mutableStateOf(false) }
    var isOpenSessionActive by remember { mutableStateOf(false) }
    var isCloseSessionActive by remember { mutableStateOf(false) }
    // The check reruns whenever time changes. It is not keyed on game.
    LaunchedEffect(time) {
        if (time != null && game != null) {
            // A missing or unparseable string becomes null, which makes the matching session
            // inactive instead of throwing.
            val openTime = parseTimeString(game.openTime)
            val openBetCloseTime = parseTimeString(game.openBetCloseTime)
            val closeBetCloseTime = parseTimeString(game.closeBetCloseTime)
            val closeTime = parseTimeString(game.closeTime)

            // Check if current time is within open session hours
            isOpenSessionActive = if (openTime != null && openBetCloseTime != null) {
                // The open window runs from openTime to openBetCloseTime. When it wraps past
                // midnight, the end is exclusive: for 22:00 to 02:00, 23:30 and 01:00 match, but
                // 02:00 does not. On the same day both ends count, so with 20:20 to 20:30 both
                // 20:20 and 20:30 are active. Equal start and end give a window of that single
                // instant.
                if (openBetCloseTime < openTime) {
                    // Crosses midnight - e.g., 22:00 to 02:00
                    time >= openTime || time < openBetCloseTime
                } else {
                    // Same day - e.g., 20:20 to 20:30
                    time >= openTime && time <= openBetCloseTime
                }
            } else false

            // Check if current time is within close session hours
            isCloseSessionActive = if (closeBetCloseTime != null && closeTime != null) {
                // The close window starts at closeTime and ends at closeBetCloseTime, and its end
                // is included in both cases. With closeTime 22:00 and closeBetCloseTime 02:00,
                // 02:00 is still active.
                if (closeBetCloseTime < closeTime) {
                    // Crosses midnight - e.g., 22:00 to 02:00
                    time >= closeTime || time <= closeBetCloseTime
                } else {
                    // Same day - e.g., 20:20 to 20:30
                    time >= closeTime && time <= closeBetCloseTime
                }
            } else false

            // Game is playable if either open or close session is active
            isPlayable = isOpenSessionActive || isCloseSessionActive


        }
    }

    Card(
        modifier = Modifier.fillMaxWidth()
            .border(
                width = 1.dp,
                color = MaterialTheme.colorScheme.outline.copy(alpha = 0.2f),
                shape = RoundedCornerShape(12.dp)
            ),
       shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.onBackground),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth()
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            MaterialTheme.colorScheme.surface,
                            MaterialTheme.colorScheme.surface.copy(alpha = 0.85f)
                        )
                    )
                )
                .padding(8.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // Header with session time and info icon
            Row(
                modifier = Modifier.fillMaxWidth()
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The header shows the open window only while the open session is active.
                // Otherwise, including when neither session is active, it shows closeBetCloseTime
                // followed by closeTime.
                Text(
                    text = if (isOpenSessionActive) {
                        "${formatTime(game?.openTime)} - ${formatTime(game?.openBetCloseTime)}"
                    } else {
                        "${formatTime(game?.closeBetCloseTime)} - ${formatTime(game?.closeTime)}"
                    },
                    color = MaterialTheme.colorScheme.onPrimaryContainer.copy(alpha = 0.8f),
                    fontSize = 10.sp,
                    fontWeight = FontWeight.SemiBold,
                )

                // Info icon
                Icon(
                    imageVector = Icons.Outlined.Info,
                    contentDescription = "info",
                    modifier = Modifier
                        .size(24.dp)
                        .clickable { showInfoDialog = true },
                    tint = Grey20
                )
            }

            // Horizontal Divider
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 1.dp,
                color = MaterialTheme.colorScheme.outline.copy(alpha = 0.2f)
            )


            // Locale.ROOT makes the upper-casing independent of the device language. A null game
            // or name gives an empty line.
            Text(
                text = game?.gameName?.uppercase(Locale.ROOT) ?: "",
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
            )

            // Today's result
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = game?.todayResult ?: "",
                    color = statusRunning,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium
                )
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier,
                    contentAlignment = Alignment.Center
                ) {
                    // The status is looked up on every recomposition of the card. A null game
                    // looks up id 0.
                    val gameActivityStatus =
                        viewModel.getGameActivityStatus(game?.gameId ?: 0)
                    Text(
                        text = gameActivityStatus.displayText,
                        color = gameActivityStatus.color,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                }
            }
            // Play Button
            Spacer(modifier = Modifier.height(4.dp))
            // Play is enabled only when one of the session windows contains the current time. The
            // route carries both flags so the next screen knows which session was active at tap
            // time. The name is encoded, so characters such as & or ? stay in the title.
            Button(
                onClick = {
                    navController.navigate(Screen.GameType.route + "?title=${Uri.encode(game?.gameName ?: "")}&gameId=${game?.gameId}&isOpenSessionActive=$isOpenSessionActive&isCloseSessionActive=$isCloseSessionActive")
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp),
                enabled = isPlayable,
                shape = RoundedCornerShape(10.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = if (isPlayable) statusRunning else Grey30,
                    disabledContainerColor = Grey30.copy(alpha = 0.6f)
                ),
                elevation = ButtonDefaults.buttonElevation(
                    defaultElevation = 4.dp,
                    pressedElevation = 2.dp,
                    hoveredElevation = 6.dp
                )
            ) {
                // The current flag is passed down so the label follows the button's enabled state.
                PlayButtonContent(
                    strings = strings,
                    isPlayable = isPlayable
                )
            }
        }

        // The dialog is composed only while showInfoDialog is true, and confirming sets it false,
        // which removes the dialog. Title and message are left empty because the body comes from
        // the trailing content.
        if (showInfoDialog) {
            InfoDialog(
                showDialog = showInfoDialog,
                title = "",
                message = "",
                onConfirm = { showInfoDialog = false }
            ) {
                // onShow is always true here because of the surrounding if. The flags are read
                // live, so the highlighted session follows later changes of time.
                GameInfoDialogContent(
                    item = game,
                    strings = strings,
                    isOpenSessionActive = isOpenSessionActive,
                    isCloseSessionActive = isCloseSessionActive,
                    onShow = showInfoDialog
                )
            }
        }
    }
}

/**
 * Turns a game time string into a LocalTime, or into null for a null or unparseable string.
 */
private fun parseTimeString(timeString: String?): LocalTime? {
    return try {
        // This return leaves the whole function with null, without reaching the parse.
        if (timeString == null) return null

        // A value with exactly one colon gets seconds appended, so "20:20" becomes "20:20:00",
        // while "20:20:15" passes through unchanged.
        val normalizedTime = if (timeString.split(":").size == 2) {
            "$timeString:00"
        } else {
            timeString
        }

        // LocalTime.parse uses the ISO local time format, so a one-digit hour such as "8:05" fails
        // and ends up as null.
        LocalTime.parse(normalizedTime)
    } catch (e: Exception) {
        // Any parse failure is swallowed here, so the calling session check treats that window as
        // inactive.
        null
    }
}

/**
 * Label of the Play button: the game card's button content, fed with the current playable flag.
 */
@Composable
fun RowScope.PlayButtonContent(
    strings: AppStrings,
    isPlayable: Boolean
) {
    // Keyed on isPlayable, remember creates a fresh state holder whenever the flag changes, so the
    // content object below always gets a holder with the current value. While the flag is
    // unchanged, the holder is reused.
    val playable = remember(isPlayable) { mutableStateOf(isPlayable) }
    // A new GameCardButtonContent is built on each composition of this function, and ButtonContent
    // runs with it as receiver inside the button's RowScope.
    with(GameCardButtonContent(strings, playable)) {
        ButtonContent()
    }
}

/**
 * Body of the game info dialog: the game name and the bid times of both sessions, the active one
 * highlighted.
 */
@Composable
fun GameInfoDialogContent(
    item: GameItem?,
    strings: AppStrings,
    isOpenSessionActive: Boolean,
    isCloseSessionActive: Boolean,
    onShow: Boolean
) {
    // When onShow is false the function returns before composing anything, so the dialog body is
    // empty.
    if (!onShow) return

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(
            text = item?.gameName?.uppercase(Locale.ROOT) ?: "",
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
        HorizontalDivider(
            thickness = 1.dp,
            color = MaterialTheme.colorScheme.outline.copy(alpha = 0.2f)
        )
        // The open session lists openTime as bid start and openBetCloseTime as bid close, the same
        // bounds GameCard checks for its open window.
        SessionTimes(strings.openSession, isOpenSessionActive, item?.openTime, item?.openBetCloseTime, strings)
        // The close session passes closeTime as start and closeBetCloseTime as end, the same order
        // GameCard uses for its close window check.
        SessionTimes(strings.closeSession, isCloseSessionActive, item?.closeTime, item?.closeBetCloseTime, strings)
    }
}

/** A session's name, in the running colour while it takes bets, and its bid start and close times. */
@Composable
private fun SessionTimes(title: String, isActive: Boolean, start: String?, end: String?, strings: AppStrings) {
    // Only the title changes colour for an active session. Both time lines keep onSurface either
    // way.
    Text(
        text = title,
        color = if (isActive) statusRunning else MaterialTheme.colorScheme.onSurface,
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold
    )
    // Label and formatted time are joined with no separator here, so any spacing has to come from
    // the label string.
    Text(
        text = strings.startBidTime + formatTime(start),
        color = MaterialTheme.colorScheme.onSurface,
        fontSize = 13.sp
    )
    Text(
        text = strings.closeBidTime + formatTime(end),
        color = MaterialTheme.colorScheme.onSurface,
        fontSize = 13.sp
    )
}
