/*
 * Drives MainActivity through the base class's Compose rule against the test server. It covers the
 * first screen without a session, the time-tamper alert, login with the seed user, registration, a
 * wrong password, logout and Home. Most checks wait for texts that the server's answers put on
 * screen, so slow loads only show up as timeouts. Two tests change process state partway through
 * (the server's clock offset and the activity's lifecycle), and their later steps depend on that
 * order.
 */
package com.telrerel.betapp

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import org.junit.Test

/** Jobs 1 to 5: start, register, log in, log out, Home. */
class StartAndAccountJobsTest : AppTestBase() {
    @Test
    fun startWithoutSessionShowsLogin() {
        waitForText("Login")
        compose.onNodeWithText("Create an account").assertExists()
    }

    @Test
    fun deviceClockOffShowsTimeTamperedAlert() {
        waitForText("Login")
        // The server's clock now runs a minute ahead, so the device clock looks a minute behind.
        server.clockOffsetSeconds = 60
        // The app checks the clock each time it comes to the front. A check from the start may still
        // answer after the change, so come back each second until a later check has answered.
        var lastResume = 0L
        compose.waitUntil(10_000) {
            if (System.currentTimeMillis() - lastResume > 1_000) {
                lastResume = System.currentTimeMillis()
                // Dropping to STARTED pauses the activity, so the move back to RESUMED counts as
                // coming to the front and starts a fresh clock check.
                compose.activityRule.scenario.moveToState(Lifecycle.State.STARTED)
                compose.activityRule.scenario.moveToState(Lifecycle.State.RESUMED)
            }
            // Fetching nodes instead of asserting keeps the condition false, rather than throwing,
            // while the alert is missing.
            compose.onAllNodes(hasText("Time Tampered", substring = true)).fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithText("Please check your device time and set it to automatic").assertExists()
    }

    @Test
    fun loginOpensMainScreenWithNameAndGames() {
        login()
        waitForText("Demo Player")
        waitForText("SUNRISE MARKET")
        // Substring match, because the balance sits inside a longer label.
        compose.onNodeWithText("₹1000.00", substring = true).assertExists()
        // The saved session opens the main screen at the next start.
        compose.activityRule.scenario.recreate()
        waitForText("SUNRISE MARKET")
        waitForText("Demo Player")
    }

    @Test
    fun registerShowsServerErrorThenCreatesAccount() {
        waitForText("Create an account")
        compose.onNodeWithText("Create an account").performClick()
        type("Username", "New Player")
        type("Phone Number", "9876543210")
        type("Email", "new@example.com")
        type("Password", "secret123")
        // Matching only the clickable node keeps the click off any label with the same text.
        compose.onNode(hasText("Register") and hasClickAction()).performClick()
        // The seed user already owns this phone number, so the server refuses the registration
        // with 422 and this message.
        waitForText("The phone number has already been taken")

        // Only the phone number is retyped. The test relies on the other fields keeping their
        // values.
        type("Phone Number", "9123456780")
        compose.onNode(hasText("Register") and hasClickAction()).performClick()
        waitForText("Registration successful")
        login("9123456780", "secret123")
        waitForText("New Player")
    }

    @Test
    fun wrongPasswordShowsServerMessage() {
        login(password = "wrongpass1")
        // The text comes from the server's 401 body, and the screen stays on login.
        waitForText("Invalid phone number or password")
        compose.onNodeWithText("Create an account").assertExists()
    }

    @Test
    fun logoutAfterConfirmShowsLoginAgain() {
        login()
        waitForText("Demo Player")
        compose.onNodeWithContentDescription("Menu").performClick()
        waitForText("Logout")
        compose.onNode(hasText("Logout") and hasClickAction()).performClick()
        // Logout asks first, and only OK on the dialog logs the user out.
        waitForText("Are you sure you want to logout?")
        compose.onNodeWithText("OK").performClick()
        waitForText("Create an account")
    }

    @Test
    fun homeShowsGamesWithInfoAndLeadsToAddMoneyAndWithdraw() {
        login()
        waitForText("SUNRISE MARKET")
        waitForText("128-1")
        waitForText("NIGHT OWL")
        compose.onAllNodes(hasText("null")).assertCountEquals(0) // games without a result yet
        waitForText("Play Game")
        // Opens the info dialog of the first game listed.
        compose.onAllNodesWithContentDescription("info")[0].performClick()
        waitForText("Open Session")
        compose.onNodeWithText("OK").performClick()
        compose.onNode(hasText("Add Money") and hasClickAction()).performClick()
        waitForText("Amount")
        // System back leaves Add Money and returns Home.
        compose.activity.onBackPressedDispatcher.onBackPressed()
        waitForText("SUNRISE MARKET")
        compose.onNode(hasText("Withdraw") and hasClickAction()).performClick()
        waitForText("Withdrawal Details")
    }
}
