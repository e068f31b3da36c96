/*
 * Supplies a numbered payment guide as one lambda per step, plus the label for the confirm button.
 * Each step calls InstructionStep with a step number, a title and a body. Step lambdas need a
 * LazyItemScope receiver, so they run as lazy list item content. The label needs RowScope, as
 * button content does. The order in which steps are shown is set by the caller, not here.
 */
package com.telrerel.betapp.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

// Shared composable lambdas used by PhonePeInstructionsDialog.
object PhonePeInstructionSteps {
    /**
     * Step numbers are literal strings, "2" to "7" across this object, so moving a step in the
     * caller's list leaves its number unchanged and it must be renumbered by hand.
     */
    val enterAmountStep: @Composable LazyItemScope.() -> Unit =
        {
            InstructionStep(
                "2",
                "Enter Payment Amount",
                "PhonePe will open with the payment amount of \u20b9 already filled in. Complete the payment process."
            )
        }

    /**
     * Passes three positional strings, so InstructionStep's parameter order decides which one is
     * the number, the title and the body.
     */
    val completePaymentStep: @Composable LazyItemScope.() -> Unit =
        {
            InstructionStep(
                "3",
                "Complete Payment",
                "Enter your UPI PIN or use your preferred authentication method to complete the payment."
            )
        }

    val takeScreenshotStep: @Composable LazyItemScope.() -> Unit =
        {
            InstructionStep(
                "4",
                "Take Screenshot",
                "After successful payment, take a clear screenshot showing the Transaction ID and payment confirmation."
            )
        }

    val returnToAppStep: @Composable LazyItemScope.() -> Unit =
        {
            InstructionStep(
                "5",
                "Return to Mahakal App",
                "Press back or switch back to the Mahakal app from your recent apps."
            )
        }

    val submitDetailsStep: @Composable LazyItemScope.() -> Unit =
        {
            InstructionStep(
                "6",
                "Submit Payment Details",
                "On the Submit Payment screen, fill in the Transaction ID and upload the screenshot from your gallery."
            )
        }

    /**
     * This is the last numbered step here. Its text names the 'Submit Payment' button, so renaming
     * that button on its screen means updating this string too.
     */
    val completeSubmissionStep: @Composable LazyItemScope.() -> Unit =
        {
            InstructionStep(
                "7",
                "Complete Submission",
                "Add any remarks (optional) and click 'Submit Payment'. Our admin will verify and credit your account."
            )
        }

    // Label of the confirm button
    val understoodLabel: @Composable RowScope.() -> Unit =
        {
            Text(
                text = "OK, I Understand",
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
        }
}
