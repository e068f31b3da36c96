/*
 * Drives view models without any screen. Each one is resolved from Koin as the app wires it,
 * driven by direct calls, and read back from its state flows. waitFor runs the Robolectric main
 * looper on each poll, so work posted to the main thread advances while the test waits. The
 * server-backed tests log the seed user in first, then check that refusals reach Error states with
 * the server's message, that a token dies at logout, and that game status follows the local clock.
 */
package com.telrerel.betapp.ui.viewmodel

import com.telrerel.betapp.AppTestBase
import com.telrerel.betapp.auth.AuthUiState
import com.telrerel.betapp.data.datastore.SessionDataStore
import com.telrerel.betapp.data.model.GameActivityStatus.BET_RUNNING
import com.telrerel.betapp.data.model.GameActivityStatus.CLOSED_FOR_TODAY
import com.telrerel.betapp.data.model.GameActivityStatus.CLOSE_RUNNING
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowLooper
import java.time.LocalTime
import java.time.ZoneOffset
import java.util.TimeZone

/** The view models' rules and error paths, as Koin joins them, against the stand-in server. */
class ViewModelsTest : AppTestBase() {
    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    private fun waitFor(condition: () -> Boolean) = compose.waitUntil(10_000) {
        // Without idling the main looper, results posted to the main thread would never arrive
        // during polling, and the wait would time out.
        ShadowLooper.idleMainLooper()
        condition()
    }

    private fun login(password: String = "password123"): AuthViewModel {
        val auth = koin<AuthViewModel>()
        auth.login("9876543210", password)
        // Waits for either outcome, and callers read Success or Error themselves.
        waitFor { auth.loginUiState.value !is AuthUiState.Loading }
        return auth
    }

    @Test
    fun loginFormChecksPhoneAndPassword() {
        val auth = koin<AuthViewModel>()
        val form = auth.loginFormState
        // The digit check comes before the length check, so letters give this message even at ten
        // characters.
        auth.updatePhoneNumber("98765abcde")
        assertEquals("Phone number must contain only digits", form.value.phoneNumberError)
        auth.updatePhoneNumber("987654321")
        assertEquals("Phone number must be at least 10 digits", form.value.phoneNumberError)
        auth.updatePassword("1234567")
        assertEquals("Password must be at least 8 characters", form.value.passwordError)
        auth.updatePassword("12345678")
        // The password is now valid, but the form stays invalid while the phone number has only
        // nine digits.
        assertFalse(form.value.isFormValid)
        auth.updatePhoneNumber("9876543210")
        assertNull(form.value.phoneNumberError)
        assertNull(form.value.passwordError)
        assertTrue(form.value.isFormValid)
        // Emptying a field gives its "required" message instead of the length message.
        auth.updatePassword("")
        assertEquals("Password is required", form.value.passwordError)
        assertFalse(form.value.isFormValid)
        auth.updatePhoneNumber("")
        assertEquals("Phone number is required", form.value.phoneNumberError)
    }

    @Test
    fun wrongPasswordShowsServerMessage() {
        val state = login("wrongpass1").loginUiState.value
        assertEquals("Invalid phone number or password", (state as AuthUiState.Error).error.message)
    }

    @Test
    fun bidAboveBalanceIsRefused() {
        login()
        val bets = koin<BetPlacingViewModel>()
        // The server checks the game type's point limits before the balance. This message
        // therefore shows that 5000 passes type 1's limits but exceeds the balance.
        bets.placeSingleBet(gameId = 1, gameTypeId = 1, marketType = "open", bidNumber = "5", points = 5000)
        waitFor { bets.betPlacingState.value is BetPlacingState.Error }
        assertEquals("Insufficient balance", (bets.betPlacingState.value as BetPlacingState.Error).message.message)
    }

    @Test
    fun gameTypesOfAnUnknownGameStayAnError() {
        login()
        val home = koin<HomeViewModel>()
        // The server has no game 99 and answers 404.
        home.getGameTypes("99")
        waitFor { home.uiState.value is HomeUiState.Error }
    }

    @Test
    fun tokenStopsWorkingAfterLogout() {
        val auth = login()
        // The session, token included, is captured before logout clears it.
        val session = runBlocking { auth.sessionRepository.getCurrentSession() }
        auth.logout()
        waitFor { !auth.authState.value.isAuthenticated }
        // The old token is saved again: the server must refuse it.
        runBlocking { koin<SessionDataStore>().saveUserSession(session) }
        val home = koin<HomeViewModel>()
        home.getAllGames()
        waitFor { home.uiState.value is HomeUiState.Error }
        // The server forgot the token at logout, so it answers 401 with this message.
        assertEquals("Unauthenticated.", (home.uiState.value as HomeUiState.Error).message.message)
    }

    @Test
    fun gameStatusFollowsOpenAndCloseTimes() {
        login()
        val home = koin<HomeViewModel>()
        val zone = TimeZone.getDefault()
        // The seed games (Sunrise Market, Evening Star, Night Owl), with the local clock at hour:25.
        fun statusesAt(hour: Int): List<Any> {
            val utc = LocalTime.now(ZoneOffset.UTC)
            // Picks a UTC offset in minutes, kept between -720 and 719, that makes local time
            // hour:25. For example, at 10:05 UTC with hour 15: floorMod(900 + 25 - 600 - 5 + 720,
            // 1440) - 720 = 320, a +05:20 zone where it is 15:25.
            val minutes = Math.floorMod(hour * 60 + 25 - utc.hour * 60 - utc.minute + 720, 1440) - 720
            // The test server runs in this JVM and reads LocalTime.now() in the default zone, so
            // this one change moves both clocks.
            TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds(minutes * 60)))
            home.getAllGames()
            waitFor { home.uiState.value is HomeUiState.Success }
            return (1..3).map(home::getGameActivityStatus)
        }
        try {
            assertEquals(listOf(BET_RUNNING, BET_RUNNING, CLOSED_FOR_TODAY), statusesAt(15))
            assertEquals(listOf(BET_RUNNING, CLOSED_FOR_TODAY, CLOSE_RUNNING), statusesAt(23))
            // An id with no game gives CLOSED_FOR_TODAY rather than an error.
            assertEquals(CLOSED_FOR_TODAY, home.getGameActivityStatus(99))
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}
