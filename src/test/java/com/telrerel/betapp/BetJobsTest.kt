/*
 * End-to-end tests that log in the seed user, open a game type's bet screen from Home, place bids
 * with the screen's own controls and check the success dialog and the balance sent back by the
 * server. Each test starts from a reset server holding 1000.00, so every expected balance is 1000
 * minus the points charged.
 */
package com.telrerel.betapp

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import org.junit.Test

/** Job 7: each bet kind, from Home through the game and its type to the server and back. */
class BetJobsTest : AppTestBase() {
    /**
     * Takes the first editable node whose text contains into (a label or a placeholder such as
     * "123"). performTextInput adds to what the field already holds.
     */
    private fun typeInto(text: String, into: String) =
        compose.onAllNodes(hasSetTextAction() and hasText(into, substring = true))[0].performTextInput(text)

    /**
     * Picks a field by its position among all editable fields, for screens where no label tells
     * the fields apart.
     */
    private fun typeAt(index: Int, text: String) = compose.onAllNodes(hasSetTextAction())[index].performTextInput(text)

    /**
     * hasText matches whole text here, so "2" picks a node reading exactly "2", not "20". index
     * chooses among several equal buttons.
     */
    private fun click(text: String, index: Int = 0) =
        compose.onAllNodes(hasText(text) and hasClickAction())[index].performClick()

    /** Logs in the seed user, plays Sunrise Market and opens the bet screen of [kind]. */
    private fun openBetScreen(kind: String) {
        login()
        waitForText("Play Game")
        click("Play Game")
        waitForText("Single Digit")
        // The list of game types scrolls, and the target may sit below the 914dp screen.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText(kind))
        click(kind)
        // The balance chip appearing shows that the bet screen has loaded.
        waitForText("₹1000.00")
    }

    /** The success dialog shows and the balance chip reads [balance]; the dialog is closed. */
    private fun assertPlaced(balance: String) {
        waitForText("Bids Placed Successfully")
        waitForText("₹$balance")
        click("OK")
    }

    @Test
    fun singleDigitEasyBidsGoTogether() {
        openBetScreen("Single Digit")
        typeInto("10", "Points (")
        click("2")
        click("3")
        click("Submit")
        // 10 points on each of digits 2 and 3 makes 20, so 1000 becomes 980.00.
        assertPlaced("980.00")
    }

    @Test
    fun singleDigitBulkOneDigit() {
        openBetScreen("Single Digit Bulk")
        typeInto("10", "Points (")
        click("4")
        // The digit keeps the points it was picked with.
        compose.onNode(hasSetTextAction() and hasText("Points (", substring = true)).performTextClearance()
        click("Submit")
        // Only one digit at 10 points is charged, so the balance is 990.00.
        assertPlaced("990.00")
    }

    @Test
    fun jodiEasyThenSpecial() {
        openBetScreen("Jodi")
        typeInto("12", "00-99")
        typeInto("10", "Points")
        click("Add")
        click("Submit")
        assertPlaced("990.00")
        click("SPECIAL")
        typeInto("10", "0")
        click("PLACE BET")
        assertPlaced("980.00")
    }

    @Test
    fun jodiBulkCardAndSummarySubmit() {
        openBetScreen("Jodi Bulk")
        typeInto("10", "Points")
        typeInto("20", "Points")
        click("Submit")
        assertPlaced("970.00")
        typeInto("10", "Points")
        // Index 1 clicks the second clickable Submit on the screen.
        click("Submit", 1)
        assertPlaced("960.00")
    }

    @Test
    fun singlePanaEasyThenSpecial() {
        openBetScreen("Single Pana")
        typeInto("123", "123")
        typeInto("5", "100")
        click("Submit")
        click("Submit", 1)
        // 5 points on pana 123 leaves 995.00.
        assertPlaced("995.00")
        click("SPECIAL")
        typeAt(0, "5")
        click("Place Bids")
        assertPlaced("990.00")
    }

    @Test
    fun singlePanaBulkDigitGroup() {
        openBetScreen("Single Pana Bulk")
        typeInto("5", "Enter points")
        click("2")
        click("Submit")
        // A single 5-point entry on digit 2 costs 60, so the server charged 12 bids of 5.
        assertPlaced("940.00")
    }

    @Test
    fun doublePanaEasyThenSpecial() {
        openBetScreen("Double Pana")
        typeInto("112", "112")
        typeInto("5", "100")
        click("Add")
        click("Submit")
        assertPlaced("995.00")
        click("SPECIAL")
        typeAt(0, "10")
        click("Submit")
        assertPlaced("985.00")
    }

    @Test
    fun doublePanaBulkDigitGroup() {
        openBetScreen("Double Pana Bulk")
        typeAt(0, "5")
        click("4")
        click("Submit")
        // 45 is taken at 5 points, which is 9 bids.
        assertPlaced("955.00")
    }

    @Test
    fun triplePanaOnePattern() {
        openBetScreen("Triple Pana")
        typeAt(0, "10")
        click("Submit")
        assertPlaced("990.00")
    }

    @Test
    fun bidOverBalanceIsRefusedWithServerMessage() {
        openBetScreen("Single Pana")
        typeInto("123", "123")
        typeInto("2000", "100")
        click("Submit")
        click("Submit", 1)
        // 2000 is more than the 1000 balance. The server's message is shown and the balance stays
        // at 1000.00.
        waitForText("Insufficient balance")
        click("OK")
        waitForText("₹1000.00")
    }
}
