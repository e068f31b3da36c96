package com.telrerel.betapp.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

// Shared composable lambdas used by PhonePeInstructionsDialog.
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$PhonePeInstructionsDialogKt` {
    /**
     * Each lambda is one lazy-list item, and its LazyItemScope is ignored. Step numbers are fixed
     * strings, "2" here and rising by one per lambda. They do not come from list position, so
     * reordering items means editing these literals too.
     */
    @JvmField
    var lambda_1 =
        composableLambdaInstance(
            -858476732,
            false
        ) @Composable { _: LazyItemScope ->
            InstructionStep(
                "2",
                "Enter Payment Amount",
                "PhonePe will open with the payment amount of \u20b9 already filled in. Complete the payment process."
            )
        } as (LazyItemScope, Composer, Int) -> Unit

    /**
     * Step "3". The payment itself happens outside this app, in the UPI flow.
     */
    @JvmField
    var lambda_2 =
        composableLambdaInstance(
            -1125526523,
            false
        ) @Composable { _: LazyItemScope ->
            InstructionStep(
                "3",
                "Complete Payment",
                "Enter your UPI PIN or use your preferred authentication method to complete the payment."
            )
        } as (LazyItemScope, Composer, Int) -> Unit

    /**
     * Step "4". The Transaction ID and screenshot taken here are what step "6" asks the user to
     * enter and upload.
     */
    @JvmField
    var lambda_3 =
        composableLambdaInstance(
            -1392576314,
            false
        ) @Composable { _: LazyItemScope ->
            InstructionStep(
                "4",
                "Take Screenshot",
                "After successful payment, take a clear screenshot showing the Transaction ID and payment confirmation."
            )
        } as (LazyItemScope, Composer, Int) -> Unit

    /**
     * Step "5". The text names the app the user returns to, so it must change if that name
     * changes.
     */
    @JvmField
    var lambda_4 =
        composableLambdaInstance(
            -1659626105,
            false
        ) @Composable { _: LazyItemScope ->
            InstructionStep(
                "5",
                "Return to Mahakal App",
                "Press back or switch back to the Mahakal app from your recent apps."
            )
        } as (LazyItemScope, Composer, Int) -> Unit

    /**
     * Step "6". It refers to the Submit Payment screen by name, so the wording must match that
     * screen's title.
     */
    @JvmField
    var lambda_5 =
        composableLambdaInstance(
            -1926675896,
            false
        ) @Composable { _: LazyItemScope ->
            InstructionStep(
                "6",
                "Submit Payment Details",
                "On the Submit Payment screen, fill in the Transaction ID and upload the screenshot from your gallery."
            )
        } as (LazyItemScope, Composer, Int) -> Unit

    /**
     * Step "7". The button label quoted here, 'Submit Payment', must match the real button text.
     */
    @JvmField
    var lambda_6 =
        composableLambdaInstance(
            2101241609,
            false
        ) @Composable { _: LazyItemScope ->
            InstructionStep(
                "7",
                "Complete Submission",
                "Add any remarks (optional) and click 'Submit Payment'. Our admin will verify and credit your account."
            )
        } as (LazyItemScope, Composer, Int) -> Unit

    // Label of the confirm button
    @JvmField
    var lambda_7 =
        composableLambdaInstance(
            -1498761569,
            false
        ) @Composable { _: RowScope ->
            Text(
                text = "OK, I Understand",
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
        } as (RowScope, Composer, Int) -> Unit

    internal fun getLambda_1(): (LazyItemScope, Composer, Int) -> Unit = lambda_1

    internal fun getLambda_2(): (LazyItemScope, Composer, Int) -> Unit = lambda_2

    internal fun getLambda_3(): (LazyItemScope, Composer, Int) -> Unit = lambda_3

    internal fun getLambda_4(): (LazyItemScope, Composer, Int) -> Unit = lambda_4

    internal fun getLambda_5(): (LazyItemScope, Composer, Int) -> Unit = lambda_5

    internal fun getLambda_6(): (LazyItemScope, Composer, Int) -> Unit = lambda_6

    /**
     * Typed with RowScope so it fits a button's content slot.
     */
    internal fun getLambda_7(): (RowScope, Composer, Int) -> Unit = lambda_7
}
