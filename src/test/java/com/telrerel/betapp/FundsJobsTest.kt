/*
 * Tests for adding money by UPI and by Razorpay, for withdrawing and for refreshing the balance.
 * Each one drives the screens and checks the started intents, the dialogs, the passbook lists and
 * the balance shown. Razorpay's outcome is switched with Checkout.setPaidForTest and switched back
 * in a finally block, so other tests see an unpaid checkout. The refresh test changes the balance
 * through ApiService directly, outside the UI.
 */
package com.telrerel.betapp

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import com.razorpay.Checkout
import com.telrerel.betapp.data.api.ApiService
import com.telrerel.betapp.data.model.WithdrawRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

/** Jobs 10 to 13: add money by UPI and by Razorpay, withdraw, and the balance refresh. */
class FundsJobsTest : AppTestBase() {
    /**
     * A single check with no waiting. It holds when no node contains text as a substring.
     */
    private fun gone(text: String) =
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isEmpty()

    /** Clicks the clickable node with this text, scrolled into view first where it sits in a scrolled column. */
    private fun click(text: String) = compose.onNode(hasText(text) and hasClickAction()).let {
        // performScrollTo fails for a node outside any scrollable parent. runCatching ignores that
        // failure, so the click still happens.
        runCatching { it.performScrollTo() }
        it.performClick()
    }

    private fun scrollTo(text: String) {
        // Retried for up to 10 seconds, because the list may still be loading and the scroll fails
        // until a matching row exists.
        compose.waitUntil(10_000) {
            runCatching { compose.onNode(hasScrollAction()).performScrollToNode(hasText(text, substring = true)) }.isSuccess
        }
    }

    private fun back() {
        // Sends a system back press, then idles so the previous screen is composed before the next
        // lookup.
        compose.activity.onBackPressedDispatcher.onBackPressed()
        compose.waitForIdle()
    }

    /** On the Add Money screen: the amount, the bottom button, a payment option and Proceed. */
    private fun pay(method: String, amount: String? = null) {
        // With a null amount, whatever the field already holds is used, such as the amount from an
        // earlier call.
        amount?.let { type("Amount", it) }
        click("Add Money")
        // The payment options' scrollable is singled out as the one containing "PhonePe Auto", so
        // no other scrolling column on the screen is matched.
        compose.onNode(hasScrollAction() and hasAnyDescendant(hasText("PhonePe Auto")))
            .performScrollToNode(hasText(method))
        click(method)
        click("Proceed to Payment")
    }

    @Test
    fun upiHandsPhonePeTheAmountThenTheDepositFormRecordsAPendingDeposit() {
        loginSeedUser()
        click("Add Money")
        type("Amount", "250")
        click("Add Money")
        click("PhonePe Auto")
        waitForText("Payment Instructions")
        click("Proceed to Payment")
        waitForText("Deposit Money")
        val intent = shadowOf(compose.activity).nextStartedActivity
        // The PhonePe link carries the amount in its "am" query parameter, here 250.
        assertEquals("phonepe://pay", "${intent.data!!.scheme}://${intent.data!!.host}")
        assertEquals("250", intent.data!!.getQueryParameter("am"))
        // The deposit form arrives with the amount already filled in.
        compose.onNode(hasSetTextAction() and hasText("250")).assertExists()

        click("Submit") // no UTR: the server refuses it
        waitForText("HTTP 422")
        click("OK")
        compose.onNodeWithContentDescription("Payment instructions").performClick()
        compose.onNode(isToggleable()).performClick()
        click("OK, I Understand")
        // Ticking the toggle and confirming hides the instructions. The wait ends once the
        // instructions icon has left the screen.
        compose.waitUntil(5_000) {
            compose.onAllNodes(hasContentDescription("Payment instructions")).fetchSemanticsNodes().isEmpty()
        }
        type("UTR Number", "UTR123456789")
        type("Payer Name", "Demo Player")
        type("Remarks", "first deposit")
        click("Submit")
        waitForText("Payment Submitted")
        click("OK")
        back()

        // A preset amount; the instructions stay hidden now.
        click("Add Money")
        compose.onNodeWithText("₹1000").performClick()
        click("Add Money")
        click("PhonePe Auto")
        assertTrue(gone("Payment Instructions"))
        click("Proceed to Payment")
        waitForText("Deposit Money")
        assertTrue(gone("Payment Submitted")) // the first deposit's result does not come back
        // The preset ₹1000 chip sends am=1000.
        assertEquals("1000", shadowOf(compose.activity).nextStartedActivity.data!!.getQueryParameter("am"))
        back()
        click("View Payment Activity")
        waitForText("Deposit Money")
        back()
        click("Back")
        waitForText("Play Game")
        compose.onNodeWithText("Passbook").performClick()
        compose.onNodeWithText("View deposit history").performClick()
        scrollTo("UTR: UTR123456789")
        scrollTo("₹250.00")
        // Three scrolls confirm that the deposit history holds the pending 250.00 deposit with its
        // UTR.
        scrollTo("PENDING")
    }

    @Test
    fun razorpayChecksTheAmountShowsUnpaidAndAddsTheBalanceWhenPaid() {
        loginSeedUser()
        click("Funds")
        click("Add Money")
        pay("Razorpay", amount = "100001")
        // 100001 is over the ₹100000 limit and is refused before checkout starts.
        waitForText("Amount must be between ₹1 and ₹100000")
        click("OK")
        pay("Razorpay", amount = "500")
        // With the checkout unpaid by default, a valid amount ends in the error dialog.
        waitForText("Payment error occurred")
        click("OK")
        Checkout.setPaidForTest(true)
        try {
            // No amount is typed, so the field still holds 500 from the call before.
            pay("Razorpay")
            waitForText("Payment Successful")
            waitForText("₹500.00 has been added to your wallet")
            // 1000 plus 500.
            waitForText("Your new balance is ₹1500.00")
        } finally {
            Checkout.setPaidForTest(false)
        }
        click("OK")
        waitForText("Wallet Balance")
        waitForText("₹1500.00")
    }

    @Test
    fun withdrawRefusesMoreThanTheBalanceThenSendsBankDetailsAndTheBalanceDrops() {
        loginSeedUser()
        click("Withdraw")
        waitForText("Withdrawal Details")
        waitForText("1000")
        type("Enter amount", "5000")
        // The warning shows, yet the button can still be clicked, and the server then refuses with
        // HTTP 422.
        waitForText("Amount should be less than available balance")
        type("UPI ID", "demo@upi")
        click("Withdraw Fund")
        waitForText("HTTP 422")
        back()

        click("Withdraw")
        type("Enter amount", "600")
        compose.onAllNodes(isSelectable())[1].performClick() // Bank Transfer
        type("Account Holder Name", "Demo Player")
        type("Bank Account Number", "123456789012")
        type("IFSC Code", "SBIN0000001")
        click("Withdraw Fund")
        waitForText("You have 1 transactions. Withdraw request created.")
        compose.onNode(hasText("Withdraw Fund") and hasClickAction()).assertIsNotEnabled() // no second request
        // 1000 minus 600 leaves 400.
        waitForText("400")
        click("Okay, wait for the admin")
        waitForText("₹400.00")
        compose.onNodeWithText("Passbook").performClick()
        compose.onNodeWithText("View your withdrawal history").performClick()
        scrollTo("₹600.00")
    }

    @Test
    fun refreshBalanceFetchesTheServerBalanceIntoTheChipAndTheSession() {
        loginSeedUser()
        // Another device takes money from the wallet; opening Funds and then Refresh Balance fetch it.
        val api = GlobalContext.get().get<ApiService>()
        // 200 is withdrawn behind the UI's back, so the balance becomes 800 without the screen
        // being told.
        runBlocking { api.submitWithdraw(WithdrawRequest(200.0, "upi", "demo@upi")) }
        click("Funds")
        waitForTwice("₹800.00") // the Funds card (the session) and the chip
        runBlocking { api.submitWithdraw(WithdrawRequest(300.0, "upi", "demo@upi")) }
        click("Refresh Balance")
        // Another 300 withdrawn leaves 500.
        waitForTwice("₹500.00")
        // The stale 800.00 is gone from both places.
        assertTrue(gone("₹800.00"))
    }

    /**
     * Requires exactly two matches, not at least two.
     */
    private fun waitForTwice(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().size == 2 }
}
