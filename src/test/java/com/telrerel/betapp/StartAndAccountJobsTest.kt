package com.telrerel.betapp

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.Lifecycle
import org.junit.Test

/** Jobs 1 to 5: start, register, log in, log out, Home. */
class StartAndAccountJobsTest : AppTestBase() {
    private fun type(label: String, text: String) {
        compose.onNode(hasSetTextAction() and hasText(label)).performTextInput(text)
    }

    private fun waitForText(text: String) {
        compose.waitUntil(10_000) {
            compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
        }
    }

    private fun login(phone: String = "9876543210", password: String = "password123") {
        waitForText("Login")
        type("Phone Number", phone)
        type("Password", password)
        compose.onNodeWithText("Login").performClick()
    }

    @Test
    fun startWithoutSessionShowsLogin() {
        waitForText("Login")
        compose.onNodeWithText("Create an account").assertExists()
    }

    @Test
    fun deviceClockOffShowsTimeTamperedAlert() {
        waitForText("Login")
        server.clockOffsetSeconds = 60
        compose.activityRule.scenario.moveToState(Lifecycle.State.STARTED)
        compose.activityRule.scenario.moveToState(Lifecycle.State.RESUMED)
        waitForText("Time Tampered")
        compose.onNodeWithText("Please check your device time and set it to automatic").assertExists()
    }

    @Test
    fun loginOpensMainScreenWithNameAndGames() {
        login()
        waitForText("Demo Player")
        waitForText("SUNRISE MARKET")
        compose.onNodeWithText("₹1000.00", substring = true).assertExists()
    }
}
