/*
 * Drives the navigation drawer to change the theme and the language, and checks that each change
 * shows at once and still holds after the activity is recreated. It also checks the intents that
 * the support dialog's Call and WhatsApp buttons start. The theme is read from the colour the
 * user's name is drawn in, not from the stored setting. The stored theme and language are read
 * before each test and written back after it.
 */
package com.telrerel.betapp

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.text.TextLayoutResult
import com.telrerel.betapp.data.datastore.Language
import com.telrerel.betapp.data.datastore.LanguageDataStore
import com.telrerel.betapp.data.datastore.ThemeDataStore
import com.telrerel.betapp.data.datastore.ThemeMode
import com.telrerel.betapp.ui.theme.Grey10
import com.telrerel.betapp.ui.theme.Grey90
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Jobs 14 to 16: support actions, theme and language from the drawer. */
class DrawerAndSupportJobsTest : AppTestBase() {
    // The saved theme and language outlive the test in this JVM, so each test puts them back.
    private lateinit var themes: ThemeDataStore
    private lateinit var languages: LanguageDataStore
    private lateinit var savedTheme: ThemeMode
    private lateinit var savedLanguage: Language

    @Before
    fun rememberSettings() = runBlocking {
        // Rules wrap @Before, so the activity already exists here and its application context can
        // be used.
        themes = ThemeDataStore(compose.activity.applicationContext)
        languages = LanguageDataStore(compose.activity.applicationContext)
        // first() takes the current stored value and stops collecting.
        savedTheme = themes.themeMode.first()
        savedLanguage = languages.language.first()
    }

    @After
    fun restoreSettings() = runBlocking {
        themes.setThemeMode(savedTheme)
        languages.setLanguage(savedLanguage)
    }

    /** Opens the drawer, picks option in the setting's dialog, closes the dialog and the drawer. */
    private fun pickInDrawer(setting: String, option: String, closeLabel: String) {
        compose.onNodeWithContentDescription("Menu").performClick()
        // Lets the drawer finish opening before the setting's row is looked up.
        compose.waitForIdle()
        compose.onNodeWithText(setting).performClick()
        compose.onNodeWithText(option).performClick()
        // An exact match, so the wait is not satisfied by longer text that merely contains the
        // label.
        waitForText(closeLabel, substring = false)
        compose.onNodeWithText(closeLabel).performClick()
        // Here "Close" is the drawer's content description, not the dialog's button text.
        compose.onNodeWithContentDescription("Close").performClick()
        compose.waitForIdle()
    }

    /** The colour the user's name is drawn in (the theme's onBackground / onSurface). */
    private fun waitForNameColour(colour: Color) {
        // GetTextLayoutResult fills the list with the name's laid-out text. The check is repeated
        // for up to 10 seconds until the style's colour matches.
        compose.waitUntil(10_000) {
            val layouts = mutableListOf<TextLayoutResult>()
            compose.onAllNodes(hasText("Demo Player")).onFirst()
                .performSemanticsAction(SemanticsActions.GetTextLayoutResult) { it(layouts) }
            layouts.first().layoutInput.style.color == colour
        }
    }

    private fun recreate() {
        // Recreation rebuilds the activity from the stored settings. Waiting for the name makes
        // sure the main screen is back before the next step.
        compose.activityRule.scenario.recreate()
        waitForText("Demo Player")
    }

    @Test
    fun themeFromDrawerIsAppliedAtOnceAndAfterRecreate() {
        loginSeedUser()
        // The default configuration has no night qualifier, so the screen starts light and the
        // name is Grey10.
        waitForNameColour(Grey10)
        pickInDrawer("Theme Settings", "Dark Mode", "Close")
        waitForNameColour(Grey90)
        recreate()
        waitForNameColour(Grey90)
        pickInDrawer("Theme Settings", "System Default", "Close")
        waitForNameColour(Grey10)
        // The night qualifier takes effect only on recreation, and System Default then resolves to
        // dark.
        RuntimeEnvironment.setQualifiers("+night")
        recreate()
        waitForNameColour(Grey90)
        // Light Mode overrides the system's night setting.
        pickInDrawer("Theme Settings", "Light Mode", "Close")
        waitForNameColour(Grey10)
    }

    @Test
    fun languageFromDrawerIsAppliedAtOnceAndAfterRecreate() {
        loginSeedUser()
        waitForText("Add Money")
        // After switching to Hindi, the dialog's close button reads "बंद करें", so that is the
        // label to wait for and click.
        pickInDrawer("Select Language", "हिन्दी", "बंद करें")
        waitForText("पैसे जोड़ें")
        recreate()
        waitForText("पैसे जोड़ें")
        // The drawer row now carries its Hindi label.
        pickInDrawer("भाषा चुनें", "English", "Close")
        waitForText("Add Money")
    }

    @Test
    fun supportDialogHandsDialerAndWhatsAppTheirIntents() {
        loginSeedUser()
        compose.onNodeWithText("Support").performClick()
        waitForText("For any issues")
        // The shadow application records every started activity, and nextStartedActivity returns
        // them one at a time in order.
        val app = shadowOf(compose.activity.application)

        compose.onNodeWithText("Call").performClick()
        val dial = app.nextStartedActivity
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // involved.
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+910000000000", dial.dataString)

        // Without WhatsApp the link goes to a chooser; with it, straight to WhatsApp.
        compose.onNodeWithText("WhatsApp").performClick()
        val chooser = app.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // getParcelableExtra with only a key is deprecated on newer APIs in favour of the typed
        // overload.
        @Suppress("DEPRECATION")
        val link = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://wa.me/910000000000?text=Hi", link.dataString)

        val whatsApp = ComponentName("com.whatsapp", "com.whatsapp.Main")
        // Registers an activity in the package com.whatsapp that views https links to wa.me, so
        // that resolving the link now finds it.
        shadowOf(compose.activity.packageManager).apply {
            addActivityIfNotPresent(whatsApp)
            addIntentFilterForActivity(whatsApp, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataScheme("https")
                addDataAuthority("wa.me", null)
            })
        }
        compose.onNodeWithText("WhatsApp").performClick()
        val direct = app.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, direct.action)
        // The second click targets the WhatsApp package directly instead of wrapping the link in a
        // chooser.
        assertEquals("com.whatsapp", direct.`package`)
        assertEquals("https://wa.me/910000000000?text=Hi", direct.dataString)
    }
}
