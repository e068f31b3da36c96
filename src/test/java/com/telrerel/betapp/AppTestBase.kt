package com.telrerel.betapp

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import com.telrerel.betapp.stub.StubServer
import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.telrerel.betapp.ui.viewmodel.TimeViewModel
import kotlinx.coroutines.cancel
import org.junit.Rule
import org.robolectric.Shadows.shadowOf
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import com.telrerel.betapp.data.datastore.PaymentPreferencesDataStore
import com.telrerel.betapp.data.repository.SessionRepository
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * Runs MainActivity as the app starts it (MyApplication starts Koin), against the stand-in server,
 * which is started once per JVM and reset before each test. The screen is a common phone's.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h914dp")
abstract class AppTestBase {
    companion object {
        val server: StubServer by lazy {
            StubServer.start().also {
                System.setProperty("betapp.api.url", it.baseUrl)
                System.setProperty("betapp.time.url", it.serverTimeUrl)
            }
        }
    }

    /** Outside the activity: fresh server data and no session before, Koin stopped after (each test starts it again). */
    @get:Rule(order = 0)
    val appState = object : ExternalResource() {
        override fun before() {
            server.reset()
            // The stores outlive a test in this JVM: each test starts logged out, with the defaults.
            runBlocking {
                GlobalContext.get().get<SessionRepository>().clearSession()
                GlobalContext.get().get<PaymentPreferencesDataStore>().enablePhonePeInstructions()
            }
        }

        override fun after() {
            // TimeViewModel checks the clock on its own and saves to a DataStore that outlives the test.
            // Robolectric drops the main-thread tasks left at the end of a test, and a dropped step of a
            // save would hold that store's write lock for the rest of the JVM: stop its work first.
            GlobalContext.get().get<TimeViewModel>().viewModelScope.cancel()
            shadowOf(Looper.getMainLooper()).idle()
            stopKoin()
        }
    }

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    protected fun waitForText(text: String, substring: Boolean = true) {
        compose.waitUntil(10_000) {
            compose.onAllNodes(hasText(text, substring)).fetchSemanticsNodes().isNotEmpty()
        }
    }

    /** Types into the text field labelled [label], replacing what it held. */
    protected fun type(label: String, text: String) {
        compose.onNode(hasSetTextAction() and hasText(label)).performTextReplacement(text)
    }

    /** Logs in through the login screen. */
    protected fun login(phone: String = "9876543210", password: String = "password123") {
        waitForText("Login")
        type("Phone Number", phone)
        type("Password", password)
        compose.onNode(hasText("Login") and hasClickAction()).performClick()
    }

    /** Logs in the stand-in server's seed user (balance 1000.00) and waits for the main screen. */
    protected fun loginSeedUser() {
        login()
        waitForText("Demo Player")
    }
}
