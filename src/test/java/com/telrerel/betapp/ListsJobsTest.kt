/*
 * Checks the My Bids and Passbook screens. Each test first creates data on the server without the
 * UI: bids go through the BetRepository, and the deposit and withdrawal go through view models
 * taken from Koin. The test then walks the screens with the Compose rule. Every list check goes
 * through scrollTo, which retries until the row is loaded and composed. westOfUtc changes the
 * JVM's default time zone only for its block.
 */
package com.telrerel.betapp

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import com.telrerel.betapp.data.repository.BetRepository
import com.telrerel.betapp.data.repository.BulkBidRequest
import com.telrerel.betapp.ui.viewmodel.FundsViewModel
import com.telrerel.betapp.ui.viewmodel.PaymentSubmissionState
import com.telrerel.betapp.ui.viewmodel.PaymentSubmissionViewModel
import com.telrerel.betapp.ui.viewmodel.WithdrawUiState
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.koin.core.context.GlobalContext
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.TimeZone

/** Jobs 8 and 9: My Bids and Passbook list what the server holds after bids, a deposit and a withdrawal. */
class ListsJobsTest : AppTestBase() {
    /** Scrolls the open list to the text (lazy rows are only composed when shown), waiting for it to load. */
    private fun scrollTo(text: String) {
        // Retries for up to ten seconds because rows arrive from the server after the screen
        // opens. performScrollToNode throws while no row matches, runCatching turns that into
        // false, and a timeout fails the test.
        compose.waitUntil(10_000) {
            // onNode needs exactly one scrollable node on screen. Substring matching lets "Bid
            // #13" match inside a longer row text.
            runCatching { compose.onNode(hasScrollAction()).performScrollToNode(hasText(text, substring = true)) }.isSuccess
        }
    }

    /**
     * Matches the whole text and fails when no node, or more than one node, carries it.
     */
    private fun open(text: String) = compose.onNodeWithText(text).performClick()

    /** West of UTC a picked day's UTC midnight falls on the local day before: the day must stay. */
    private fun westOfUtc(steps: () -> Unit) {
        // The default zone is global to the JVM, so the old zone is kept to be put back in
        // finally, even when an assertion fails.
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        try { steps() } finally { TimeZone.setDefault(zone) }
    }

    /** Logs the seed user in and places bids on Sunrise Market (results: single digit 1): 1 won, 1 pending, [lost] lost. */
    private fun loginAndBid(lost: Int) {
        loginSeedUser()
        // Uses the app's own repository from Koin. The test relies on these calls going out with
        // the session the login just saved, and getOrThrow fails the test on any refusal.
        val bets = GlobalContext.get().get<BetRepository>()
        runBlocking {
            bets.placeSingleBid(1, 1, "open", "1", 10).getOrThrow()
            bets.placeSingleBid(1, 3, "open", "12", 10).getOrThrow()
            bets.placeBulkBids(1, List(lost) { BulkBidRequest(1, "open", "5", 10) }).getOrThrow()
        }
    }

    @Test
    fun myBidsShowsAllAndFilteredBidsPagedTodaysHistoryAndWins() {
        // With 11 lost bids the user holds 13 in all: bid 1 won, bid 2 pending, and bids 3 to 13
        // lost.
        loginAndBid(lost = 11)
        open("My Bids")
        open("View your current bids")
        scrollTo("Bid #13")
        scrollTo("Page 1 of 1")
        open("Lost")
        open("Apply Filters")
        // At ten to a page, the 11 lost bids (13 down to 3, newest first) fill page 1 and leave
        // Bid #3 alone on page 2.
        scrollTo("Page 1 of 2")
        compose.onNodeWithContentDescription("Next").performClick()
        scrollTo("Page 2 of 2")
        scrollTo("Bid #3")
        // Taken in UTC, because the picked day is a UTC midnight, which New York time places on
        // the previous evening.
        val today = LocalDate.now(ZoneOffset.UTC)
        westOfUtc {
            open("Select Date")
            compose.onNode(hasText(today.format(DateTimeFormatter.ofPattern("MMMM d, yyyy", Locale.US)), substring = true) and hasClickAction()).performClick()
            open("OK")
            // The chosen date must be shown in ISO form as today, not as the day before.
            compose.onNodeWithText(today.toString()).assertExists()
        }
        open("Back")

        open("View your bidding history")
        westOfUtc {
            open("Select Date")
            open("OK")
            compose.onNodeWithText(today.toString()).assertExists()
        }
        // The day's summary for the game: 13 bids, of which 1 won and 11 lost. The pending bid is
        // not checked.
        scrollTo("Total Bids: 13")
        compose.onNodeWithText("Won: 1").assertExists()
        compose.onNodeWithText("Lost: 11").assertExists()
        open("Back")

        open("View your wins")
        scrollTo("Total Winnings")
        compose.onNodeWithText("₹95.00").assertExists()
        scrollTo("Page 1 of 1")
    }

    @Test
    fun passbookShowsTransactionsDepositsAndWithdrawalsPaged() {
        // Placing 10 bids writes 10 bid-placed ledger rows, plus one bid-won row for bid 1.
        loginAndBid(lost = 8)
        val deposits = GlobalContext.get().get<PaymentSubmissionViewModel>()
        deposits.submitDeposit(compose.activity, "500", "UPI", "TXN1", "UTR778899", "test", null)
        // waitForIdle inside the condition lets queued main-thread work run between polls. The
        // wait ends only on Success, so a refused deposit times out.
        compose.waitUntil(10_000) { compose.waitForIdle(); deposits.submissionState.value is PaymentSubmissionState.Success }
        val funds = GlobalContext.get().get<FundsViewModel>()
        funds.submitWithdraw(amount = 100.0, paymentMethod = "upi", upiId = "demo@upi")
        compose.waitUntil(10_000) { compose.waitForIdle(); funds.withdrawUiState.value is WithdrawUiState.Success }

        open("Passbook")
        open("View your transactions")
        scrollTo("WITHDRAWAL")
        // The withdrawal adds a 12th ledger row, and the pending deposit adds none. Twelve rows
        // make two pages, with the newest row, the withdrawal, first on page 1.
        scrollTo("Page 1 of 2")
        open("Next")
        scrollTo("Page 2 of 2")
        // The bid-won row is the second oldest, so newest first it is the 11th row and falls on
        // page 2.
        scrollTo("BID WON")
        open("Back")

        open("View deposit history")
        scrollTo("₹500.00")
        scrollTo("UTR: UTR778899")
        // The deposit was sent with a UTR, so it stays pending.
        scrollTo("PENDING")
        open("Back")

        open("View your withdrawal history")
        scrollTo("₹100.00")
        scrollTo("UPI: demo@upi")
    }
}
