/*
 * Shows the add-money screen: the wallet balance, read-only user details, a deposit amount field
 * with presets, and a dialog where the user picks how to pay. The balance and profile load once
 * from the session; when the session has no user object, a wallet refresh runs instead and its
 * success state rewrites the balance. The bottom button checks the amount and opens the options
 * dialog. The dialog's Proceed button then starts a Razorpay checkout in a coroutine or hands off
 * to a UPI app, and sets paymentInProgress. Outcomes that reach PaymentCallbackViewModel's
 * paymentState become a success or failure dialog, and the state is then reset.
 */
package com.telrerel.betapp.ui.screens

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalanceWallet
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Payment
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavHostController
import com.telrerel.betapp.data.datastore.PaymentPreferencesDataStore
import com.telrerel.betapp.data.repository.SessionRepository
import com.telrerel.betapp.navigation.Screen
import com.telrerel.betapp.payment.LocalUpiPaymentHandler
import com.telrerel.betapp.payment.UpiPaymentHandler
import com.telrerel.betapp.ui.components.InfoDialog
import com.telrerel.betapp.ui.theme.AppStrings
import com.telrerel.betapp.ui.theme.LocalLanguage
import com.telrerel.betapp.ui.viewmodel.BalanceRefreshState
import com.telrerel.betapp.ui.viewmodel.FundsViewModel
import com.telrerel.betapp.ui.viewmodel.PaymentCallbackUiState
import com.telrerel.betapp.ui.viewmodel.PaymentCallbackViewModel
import com.telrerel.betapp.utils.PaymentResult
import com.telrerel.betapp.utils.RazorpayPaymentManager
import com.telrerel.betapp.utils.UPIConfig
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

/**
 * Callers pass navController, which the top bar, the success dialog and the phonepe path use.
 * onBack and onDone are called only from the in-content Back and history buttons, and both default
 * to doing nothing.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun PaymentScreen(
    navController: NavHostController,
    modifier: Modifier = Modifier,
    onBack: () -> Unit = {},
    onDone: () -> Unit = {}
) {
    // All five dependencies come from Koin. The two view models are used here only through their
    // state flows and through refreshBalance, resetState and handlePaymentError.
    val razorpayPaymentManager = koinInject<RazorpayPaymentManager>()
    val sessionRepository = koinInject<SessionRepository>()
    val paymentCallbackViewModel = koinInject<PaymentCallbackViewModel>()
    val fundsViewModel = koinInject<FundsViewModel>()
    // Only the showPhonePeInstructions flow is read from this store here.
    val paymentPreferencesDataStore = koinInject<PaymentPreferencesDataStore>()

    // The safe cast yields null when the composition's context is not itself an Activity, such as
    // a ContextWrapper. Each path that launches a payment checks for that null first.
    val context = LocalContext.current
    val activity = context as? Activity
    val language = LocalLanguage.current
    // strings holds the localized labels for the current language. Some texts below, such as
    // "Amount" and the dialog labels, are literals and don't follow it.
    val strings = AppStrings(language)
    // Get UPI handler from CompositionLocal
    val upiPaymentHandler: UpiPaymentHandler? = LocalUpiPaymentHandler.current
    
    // This sits in the composable body, so it logs again on every recomposition.
    Log.d("PaymentScreen", "UPI Handler available: ${upiPaymentHandler != null}")

    // The profile fields and the balance use rememberSaveable, so they survive configuration
    // changes. They hold placeholders ("User", blank, "0.00") until the first effect fills them
    // in.
    var userName by rememberSaveable { mutableStateOf("User") }
    var userUpiId by rememberSaveable { mutableStateOf("") }
    var recipientUpiId by rememberSaveable { mutableStateOf(UPIConfig.MERCHANT_UPI_ID) }
    // amount is the wallet balance as display text, two decimals whenever it is set from a number.
    // It is not the amount being deposited.
    var amount by rememberSaveable { mutableStateOf("0.00") }
    // depositAmount delegates to this MutableState so the same state object can be handed to
    // PresetButtonsContent, and preset writes and keystrokes land in one place. Unlike the fields
    // above it uses remember, so a typed amount is lost when the activity is recreated.
    val depositAmountState = remember { mutableStateOf("") }
    var depositAmount by depositAmountState
    // Holds the deposited amount for the success dialog, because depositAmount is cleared as soon
    // as success arrives.
    var lastPaidAmount by remember { mutableStateOf("") }
    // When true, the bottom Add Money button is disabled. It is set just before a payment launch
    // and cleared on a success or error state, or in a launch catch block.
    var paymentInProgress by remember { mutableStateOf(false) }
    // showSuccess and showFailure gate the two InfoDialogs at the end of the function.
    // errorMessage is the text the failure dialog shows after "Payment failed: ".
    var showSuccess by remember { mutableStateOf(false) }
    var showFailure by remember { mutableStateOf(false) }
    // Only the bottom button opens this, after its checks pass. Dismissal, the close icon or any
    // Proceed branch closes it.
    var showPaymentDialog by remember { mutableStateOf(false) }
    var showInfo by remember { mutableStateOf(false) }
    var errorMessage by remember { mutableStateOf("") }
    var lastAttemptUpiId by remember { mutableStateOf("") }
    var canPay by remember { mutableStateOf(true) }

    // The scope is tied to this composition. The Razorpay launch runs in it, so leaving the screen
    // cancels a launch that is still waiting on the session lookup.
    val coroutineScope = rememberCoroutineScope()

    // Both flows are collected as State. The effects below key on .value, so each distinct
    // emission restarts its effect.
    val paymentState = paymentCallbackViewModel.paymentState.collectAsState()
    val balanceRefreshState = fundsViewModel.balanceRefreshState.collectAsState()
    // With initial = true, the phonepe setup instructions show until the DataStore's first value
    // arrives.
    val showPhonePeInstructions = paymentPreferencesDataStore.showPhonePeInstructions.collectAsState(initial = true)
    
    // Runs once each time the screen enters composition. The elvis after let fires only when
    // userObject is null, because the let block ends in an assignment and so returns Unit. In that
    // case the balance comes from refreshBalance and the next effect.
    LaunchedEffect(Unit) {
        val session = sessionRepository.getCurrentSession()
        session.userObject?.let { sessionData ->
            val data = sessionData as? Map<String, Any>
            // A userObject that isn't a Map gives null data, so every field takes its fallback:
            // "User", blank, and a 0.0 balance.
            userName = data?.get("name") as? String ?: "User"
            userUpiId = data?.get("upiId") as? String ?: ""
            // A "user" value that is not a String, or that doesn't parse, gives 0.0. So "150.5"
            // shows as "150.50", and a missing entry shows as "0.00".
            val wallet = data?.get("user")?.let { (it as? String)?.toDoubleOrNull() ?: 0.0 } ?: 0.0
            // String.format without a Locale uses the device's default locale, so the decimal
            // separator follows it. The same holds for the other format calls in this screen.
            amount = String.format("%.2f", wallet)
        } ?: fundsViewModel.refreshBalance()
    }
    
    // Observe wallet updates
    LaunchedEffect(balanceRefreshState.value) {
        // Only Success changes the shown balance. Other states, and a newBalance that doesn't
        // parse, leave amount as it was. For example, newBalance "1250" becomes "1250.00".
        balanceRefreshState.value?.let { state ->
            if (state is BalanceRefreshState.Success) {
                // Update amount when wallet is loaded
                state.newBalance.toDoubleOrNull()?.let { wallet ->
                    amount = String.format("%.2f", wallet)
                }
            }
        }
    }
    
    // Handle payment callback
    LaunchedEffect(paymentState.value) {
        // This effect is keyed on the state value, so it reruns on each new emission.
        // resetState resets the state after handling, which lets an identical status later
        // fire again. A null state and unknown statuses are ignored.
        paymentState.value.let { state ->
            when (state) {
                is PaymentCallbackUiState.Success -> {
                    // Success clears any error text left over from an earlier failed attempt.
                    errorMessage = ""
                    lastAttemptUpiId = ""
                    // This is read from depositAmount before it is cleared.
                    // A parseable value is reformatted to two decimals, for example "200" becomes
                    // "200.00". Otherwise the text is kept as is.
                    lastPaidAmount = depositAmount.toDoubleOrNull()?.let { "%.2f".format(it) } ?: depositAmount
                    // The balance reported with the success replaces the shown one. If it doesn't
                    // parse, the old amount stays, and the success dialog shows that old value.
                    state.newBalance.toDoubleOrNull()?.let { amount = String.format("%.2f", it) }
                    depositAmount = ""
                    // This re-enables the bottom Add Money button.
                    paymentInProgress = false
                    showSuccess = true
                    paymentCallbackViewModel.resetState()
                }
                is PaymentCallbackUiState.Error -> {
                    // The failure dialog shows this as "Payment failed: <message>". depositAmount
                    // is kept, so the user can retry the same amount.
                    errorMessage = state.message
                    paymentInProgress = false
                    showFailure = true
                    paymentCallbackViewModel.resetState()
                }
                else -> {}
            }
        }
    }

    // The system-bar padding sits on the Scaffold itself, so the top bar, bottom button and
    // content all stay clear of the status and navigation bars.
    Scaffold(
        modifier = modifier
            .fillMaxSize()
            .statusBarsPadding()
            .navigationBarsPadding(),
        topBar = {
            AppTopBar(
                title = strings.addMoney,
                showBack = true,
                onBackClick = {
                    navController.popBackStack()
                },
                optionsMenu = {
                    OverflowMenu(
                        items = listOf(
                            MenuItem(strings.history, Icons.Default.History) { navController.navigate(Screen.Landing.route) },
                            MenuItem(strings.home, Icons.Default.Home) { navController.navigate(Screen.Landing.route) {
                                // popUpTo with inclusive removes the existing Landing entry and
                                // everything above it. Home therefore leaves a single Landing on
                                // the stack rather than adding a second one.
                                popUpTo(Screen.Landing.route) { inclusive = true }
                            }},
                            MenuItem(strings.paymentActivity, Icons.Default.Payment) { navController.navigate("payment_submission") },
                            MenuItem(strings.deposit, Icons.Default.AccountBalanceWallet) { navController.navigate(Screen.Payment.route) },
                            MenuItem(strings.wallet, Icons.Default.AccountBalanceWallet) { navController.navigate(Screen.Landing.route) }
                        )
                    )
                }
            )
        },
        bottomBar = {
            Button(
                onClick = {
                    if (activity == null) {
                        // The checks run in order: a missing Activity, then a deposit that doesn't
                        // parse as a number above zero, then a blank recipient. Only when all pass
                        // does the options dialog open.
                        errorMessage = "Unable to start payment"
                        // With no Activity, the bottom button goes straight to the failure dialog
                        // ("Payment failed: Unable to start payment") and the options dialog never
                        // opens.
                        showFailure = true
                    } else if ((depositAmount.toDoubleOrNull() ?: 0.0) <= 0.0) {
                        // Only text that parses as a Double above zero passes this check.
                        Toast.makeText(context, "Enter a valid amount", Toast.LENGTH_SHORT).show()
                    } else if (recipientUpiId.isNotBlank()) {
                        // The enabled flag already requires a non-blank recipient, so any click
                        // with an Activity and a valid amount reaches this line.
                        showPaymentDialog = true
                    }
                },
                enabled = !paymentInProgress && recipientUpiId.isNotBlank(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary)
            ) {
                Text(strings.addMoney, color = MaterialTheme.colorScheme.onPrimary)
            }
        },
        content = { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .background(MaterialTheme.colorScheme.background)
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top
            ) {
                // Card header
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp),
                    shape = RoundedCornerShape(12.dp),
                    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
                    elevation = CardDefaults.cardElevation(4.dp)
                ) {
                    Column(modifier = Modifier.padding(16.dp)) {
                        Text(text = strings.addMoneyToWallet, color = MaterialTheme.colorScheme.onSurface, fontSize = MaterialTheme.typography.titleMedium.fontSize)
                        // Shows the wallet balance, for example "₹0.00" until the session or a
                        // refresh supplies one.
                        Text(text = "₹$amount", color = MaterialTheme.colorScheme.onSurface, modifier = Modifier.padding(bottom = 12.dp))
                        // Read-only: enabled is false and onValueChange ignores input, so the name
                        // changes only through the session effect.
                        OutlinedTextField(
                            value = userName,
                            onValueChange = { },
                            label = { Text(strings.yourName, color = MaterialTheme.colorScheme.onSurface) },
                            singleLine = true,
                            enabled = false,
                            modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp),
                            textStyle = LocalTextStyle.current.copy(color = MaterialTheme.colorScheme.onSurface),
                            colors = OutlinedTextFieldDefaults.colors(
                                focusedTextColor = MaterialTheme.colorScheme.onSurface,
                                unfocusedTextColor = MaterialTheme.colorScheme.onSurface,
                                disabledTextColor = MaterialTheme.colorScheme.onSurface,
                                focusedLabelColor = MaterialTheme.colorScheme.onSurface,
                                unfocusedLabelColor = MaterialTheme.colorScheme.onSurface,
                                disabledLabelColor = MaterialTheme.colorScheme.onSurface
                            )
                        )
                        // A blank UPI ID is displayed as "Not set". This value is not used when
                        // building any payment.
                        OutlinedTextField(
                            value = userUpiId.ifBlank { "Not set" },
                            onValueChange = { },
                            label = { Text(strings.yourLocalUpiId, color = MaterialTheme.colorScheme.onSurface) },
                            singleLine = true,
                            enabled = false,
                            modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp),
                            textStyle = LocalTextStyle.current.copy(color = MaterialTheme.colorScheme.onSurface),
                            colors = OutlinedTextFieldDefaults.colors(
                                focusedTextColor = MaterialTheme.colorScheme.onSurface,
                                unfocusedTextColor = MaterialTheme.colorScheme.onSurface,
                                disabledTextColor = MaterialTheme.colorScheme.onSurface,
                                focusedLabelColor = MaterialTheme.colorScheme.onSurface,
                                unfocusedLabelColor = MaterialTheme.colorScheme.onSurface,
                                disabledLabelColor = MaterialTheme.colorScheme.onSurface
                            )
                        )
                        OutlinedTextField(
                            value = depositAmount,
                            onValueChange = { depositAmount = it },
                            label = { Text("Amount", color = MaterialTheme.colorScheme.onSurface) },
                            singleLine = true,
                            modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp),
                            textStyle = LocalTextStyle.current.copy(color = MaterialTheme.colorScheme.onSurface),
                            colors = OutlinedTextFieldDefaults.colors(
                                focusedTextColor = MaterialTheme.colorScheme.onSurface,
                                unfocusedTextColor = MaterialTheme.colorScheme.onSurface,
                                disabledTextColor = MaterialTheme.colorScheme.onSurface,
                                focusedLabelColor = MaterialTheme.colorScheme.onSurface,
                                unfocusedLabelColor = MaterialTheme.colorScheme.onSurface,
                                disabledLabelColor = MaterialTheme.colorScheme.onSurface
                            )
                        )
                        // A preset replaces the typed amount.
                        FlowRow(
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            // PresetButtonsContent returns a composable lambda, which is invoked
                            // here inside the FlowRow so its buttons wrap onto new lines. It
                            // receives the MutableState itself rather than its value, so it can
                            // write the deposit amount.
                            PresetButtonsContent(presets = listOf(1, 1_000, 2_000, 5_000, 10_000), amount = depositAmountState)()
                        }
                        
                        Spacer(modifier = Modifier.height(12.dp))
                        
                        // View Payment Callback Activity Button
                        OutlinedButton(
                            onClick = {
                                onDone()
                            },
                            modifier = Modifier.fillMaxWidth(),
                            colors = ButtonDefaults.outlinedButtonColors(
                                contentColor = MaterialTheme.colorScheme.primary
                            )
                        ) {
                            // This button's only action is onDone, so with the default callback a
                            // tap does nothing.
                            Icon(Icons.Default.History, contentDescription = null, modifier = Modifier.padding(end = 8.dp))
                            Text(strings.viewPaymentCallbackActivity)
                        }
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                }

                Spacer(modifier = Modifier.height(16.dp))

                // Back here calls onBack. With the default onBack it does nothing, unlike the top
                // bar's arrow, which pops the nav stack directly.
                Button(
                    onClick = { onBack() },
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary)
                ) { Text(strings.back, color = MaterialTheme.colorScheme.onPrimary) }
            }
        }
    )

    // Payment Dialog with Option Selection
    if (showPaymentDialog) {
        // usePlatformDefaultWidth = false lets the card's 92% width apply to the full window
        // rather than the platform dialog width. A back press or an outside tap only closes the
        // dialog; nothing is started.
        Dialog(
            onDismissRequest = { showPaymentDialog = false },
            properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = true, usePlatformDefaultWidth = false)
        ) {
            // This is remembered inside the Dialog content, so it starts as null each time the
            // dialog opens, and Proceed stays disabled until a row sets it. The keys "phonepe",
            // "gpay", "bhim", "razorpay" and "googleplay" must match the branches of Proceed's
            // when exactly.
            var selectedPaymentMethod by remember { mutableStateOf<String?>(null) }

            // The card is 80% of the window's height, and the options list takes whatever space is
            // left inside it.
            Card(
                modifier = Modifier
                    .fillMaxWidth(0.92f)
                    .fillMaxHeight(0.8f)
                    .padding(horizontal = 4.dp),
                shape = RoundedCornerShape(8.dp)
            ) {
                // The list below gets weight(1f), so it scrolls within the card while the Proceed
                // button stays pinned at the bottom.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(20.dp)
                ) {
                    // Header
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            "Payment Options",
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold
                        )
                        // Closing also discards selectedPaymentMethod along with the dialog
                        // content.
                        IconButton(onClick = { showPaymentDialog = false }) {
                            Icon(Icons.Default.Close, contentDescription = "Close")
                        }
                    }
                    
                    Spacer(modifier = Modifier.height(20.dp))
                    
                    // Payment Options with Radio Buttons
                    LazyColumn(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // PhonePe Auto
                        item {
                            // The whole row and its RadioButton set the same key, so tapping the
                            // label or the radio selects alike. The rows below follow the same
                            // pattern.
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable { selectedPaymentMethod = "phonepe" }
                                    .padding(vertical = 8.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                RadioButton(
                                    selected = selectedPaymentMethod == "phonepe",
                                    onClick = { selectedPaymentMethod = "phonepe" }
                                )
                                Spacer(modifier = Modifier.width(12.dp))
                                Text(text = "📱", fontSize = 24.sp)
                                Spacer(modifier = Modifier.width(12.dp))
                                Text(text = "PhonePe Auto", fontSize = 14.sp)
                            }
                        }

                        // Show PhonePe setup instructions if enabled
                        if (selectedPaymentMethod == "phonepe" && showPhonePeInstructions.value) {
                            // Inserted right after the phonepe row only while that option is
                            // selected and the preference is true. It pushes the rows below it
                            // down.
                            item {
                                PhonePeSetupInstructions()
                            }
                        }
                        
                        // Google Pay
                        item {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable { selectedPaymentMethod = "gpay" }
                                    .padding(vertical = 8.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                RadioButton(
                                    selected = selectedPaymentMethod == "gpay",
                                    onClick = { selectedPaymentMethod = "gpay" }
                                )
                                Spacer(modifier = Modifier.width(12.dp))
                                Text(text = "💳", fontSize = 24.sp)
                                Spacer(modifier = Modifier.width(12.dp))
                                Text(text = "Google Pay", fontSize = 14.sp)
                            }
                        }
                        
                        // BHIM
                        item {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable { selectedPaymentMethod = "bhim" }
                                    .padding(vertical = 8.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                RadioButton(
                                    selected = selectedPaymentMethod == "bhim",
                                    onClick = { selectedPaymentMethod = "bhim" }
                                )
                                Spacer(modifier = Modifier.width(12.dp))
                                Text(text = "🏦", fontSize = 24.sp)
                                Spacer(modifier = Modifier.width(12.dp))
                                Text(text = "BHIM", fontSize = 14.sp)
                            }
                        }
                        
                        // Razorpay
                        item {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable { selectedPaymentMethod = "razorpay" }
                                    .padding(vertical = 8.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                RadioButton(
                                    selected = selectedPaymentMethod == "razorpay",
                                    onClick = { selectedPaymentMethod = "razorpay" }
                                )
                                Spacer(modifier = Modifier.width(12.dp))
                                Text(text = "⚡", fontSize = 24.sp)
                                Spacer(modifier = Modifier.width(12.dp))
                                Text(text = "Razorpay", fontSize = 14.sp)
                            }
                        }
                        
                        // Google Play Billing
                        item {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable { selectedPaymentMethod = "googleplay" }
                                    .padding(vertical = 8.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                RadioButton(
                                    selected = selectedPaymentMethod == "googleplay",
                                    onClick = { selectedPaymentMethod = "googleplay" }
                                )
                                Spacer(modifier = Modifier.width(12.dp))
                                Text(text = "🛒", fontSize = 24.sp)
                                Spacer(modifier = Modifier.width(12.dp))
                                Text(text = "Google Play Billing", fontSize = 14.sp)
                            }
                        }
                        
                        item {
                            Spacer(modifier = Modifier.height(20.dp))
                        }
                        
                        // UPI ID Input
                        item {
                            Text("Recipient UPI ID:", fontSize = 14.sp, fontWeight = FontWeight.Bold)
                            Spacer(modifier = Modifier.height(8.dp))
                            // onValueChange would write recipientUpiId, but with enabled false it
                            // is never called, so the field only displays the value.
                            OutlinedTextField(
                                value = recipientUpiId,
                                onValueChange = { recipientUpiId = it },
                                modifier = Modifier.fillMaxWidth(),
                                placeholder = { Text("Enter UPI ID", color = MaterialTheme.colorScheme.onSurfaceVariant) },
                                enabled = false,
                                shape = RoundedCornerShape(4.dp),
                                colors = OutlinedTextFieldDefaults.colors(
                                    disabledBorderColor = MaterialTheme.colorScheme.outlineVariant,
                                    disabledLabelColor = MaterialTheme.colorScheme.onSurfaceVariant
                                )
                            )
                            Spacer(modifier = Modifier.height(12.dp))
                            Text("Test UPI", fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
                        }
                    }
                    
                    // Proceed Button
                    Spacer(modifier = Modifier.height(8.dp))
                    Button(
                        onClick = {
                            when (selectedPaymentMethod) {
                                "razorpay" -> {
                                    // The dialog closes before the Activity check, so a failure
                                    // here shows the failure dialog on its own.
                                    Log.d("PaymentScreen", "Razorpay payment initiated")
                                    showPaymentDialog = false
                                    if (activity == null) {
                                        errorMessage = "Unable to start payment"
                                        showFailure = true
                                        // return@Button leaves only the onClick lambda, so no
                                        // coroutine is launched.
                                        return@Button
                                    }
                                    // paymentInProgress is set inside the coroutine, just before
                                    // initiatePayment. The catch block resets it so the Add Money
                                    // button re-enables after a launch error.
                                    coroutineScope.launch {
                                        try {
                                            // The bottom button already required a positive
                                            // number, so this is normally that value. toString
                                            // gives Double text, for example "200" becomes
                                            // "200.0".
                                            val amountValue = depositAmount.toDoubleOrNull() ?: 0.0
                                            // The signed-in user's phone and email prefill the
                                            // checkout. A blank phone is replaced by a fixed digit
                                            // string, so the contact argument is never empty.
                                            val session = sessionRepository.getCurrentSession()
                                            val contact = session.phoneNumber.takeIf { it.isNotBlank() } ?: "9999999999"
                                            paymentInProgress = true
                                            // MainActivity reads this amount when Razorpay reports a success.
                                            activity.getSharedPreferences("payment_prefs", Context.MODE_PRIVATE)
                                                .edit()
                                                .putString("pending_deposit_amount", depositAmount)
                                                .apply()
                                            
                                            // initiatePayment receives the Activity, the amount as
                                            // Double text, an empty string, the email (or a fixed
                                            // fallback when blank), the contact, and a result
                                            // callback.
                                            razorpayPaymentManager.initiatePayment(
                                                activity,
                                                amountValue.toString(),
                                                "",
                                                session.email.takeIf { it.isNotBlank() } ?: "guest@app.example",
                                                contact
                                            ) { result ->
                                                // Only checks and launch errors come back here; the
                                                // checkout's own outcome reaches MainActivity.
                                                if (result is PaymentResult.Error) {
                                                    // The message goes to the view model's error
                                                    // handler. On this path, paymentInProgress is
                                                    // cleared only by a later Error or Success branch of
                                                    // the paymentState effect, not by this callback
                                                    // itself.
                                                    paymentCallbackViewModel.handlePaymentError(result.message)
                                                }
                                            }
                                        } catch (e: Exception) {
                                            // No failure dialog opens on this path; the exception
                                            // only goes to the log. Clearing the flag is harmless
                                            // if the session lookup threw before the flag was set.
                                            paymentInProgress = false
                                            Log.e("PaymentScreen", "Error starting Razorpay payment", e)
                                        }
                                    }
                                }
                                "gpay", "bhim", "phonepe" -> {
                                    Log.d("PaymentScreen", "$selectedPaymentMethod payment initiated")
                                    showPaymentDialog = false
                                    // gpay and bhim need only an Activity. phonepe also needs the
                                    // handler from LocalUpiPaymentHandler, because it goes through
                                    // that handler rather than the link.
                                    if (activity == null || (selectedPaymentMethod == "phonepe" && upiPaymentHandler == null)) {
                                        errorMessage = "Unable to start payment"
                                        showFailure = true
                                        return@Button
                                    }
                                    // Standard UPI deep link with the recipient and the amount to add
                                    val uri = Uri.parse("upi://pay").buildUpon()
                                        .appendQueryParameter("pa", recipientUpiId)
                                        .appendQueryParameter("am", depositAmount)
                                        .appendQueryParameter("cu", "INR")
                                        .build()
                                    try {
                                        // Set before the launch so the bottom button is disabled.
                                        // For gpay and bhim, only the catch blocks below or a
                                        // later paymentState emission clear it again.
                                        paymentInProgress = true
                                        if (selectedPaymentMethod == "phonepe") {
                                            // PhonePe gets the handler's phonepe://pay Intent, then
                                            // the deposit form to report the payment.
                                            upiPaymentHandler?.initiateUpiPayment(amount = depositAmount, description = "Add Money to Wallet")
                                            // The raw deposit text goes into the route's query,
                                            // for example "payment_submission?amount=500".
                                            // launchSingleTop avoids stacking the destination
                                            // twice when it is already on top.
                                            navController.navigate("payment_submission?amount=$depositAmount") { launchSingleTop = true }
                                        } else
                                        activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
                                    } catch (e: ActivityNotFoundException) {
                                        // This catch must stay ahead of the general Exception one.
                                        // ActivityNotFoundException is itself an Exception and
                                        // would otherwise be caught there, showing its own message
                                        // instead.
                                        paymentInProgress = false
                                        errorMessage = "No UPI app found"
                                        showFailure = true
                                    } catch (e: Exception) {
                                        paymentInProgress = false
                                        // Any other launch error shows its own message, or "No UPI
                                        // app found" when the message is null.
                                        errorMessage = e.message ?: "No UPI app found"
                                        showFailure = true
                                    }
                                }
                                "googleplay" -> {
                                    Log.d("PaymentScreen", "Google Play Billing payment initiated")
                                    showPaymentDialog = false
                                }
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth(),
                        enabled = selectedPaymentMethod != null,
                        colors = ButtonDefaults.buttonColors(
                            containerColor = MaterialTheme.colorScheme.primary,
                            disabledContainerColor = MaterialTheme.colorScheme.surfaceVariant
                        ),
                        shape = RoundedCornerShape(4.dp)
                    ) {
                        Text(
                            "Proceed to Payment",
                            color = MaterialTheme.colorScheme.onPrimary,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }
        }
    }

    // The balance shown here is the new balance that the successful payment reported.
    if (showSuccess) {
        // Confirm also pops this screen off the back stack, so a successful deposit returns the
        // user to the previous screen. For example, lastPaidAmount "200.00" and amount "1250.00"
        // show ₹200.00 added and ₹1250.00 as the balance.
        InfoDialog(
            true,
            strings.paymentSuccessful,
            "₹${lastPaidAmount} ${strings.hasBeenAddedToYourWallet}\n${strings.yourNewBalanceIs} ₹$amount",
            onConfirm = { showSuccess = false; lastPaidAmount = ""; navController.popBackStack() }
        )
    }

    if (showFailure) {
        // Confirm only clears the flag and the text. depositAmount and the screen stay in place
        // for another try.
        InfoDialog(
            true,
            strings.paymentFailed,
            "Payment failed: ${errorMessage}",
            onConfirm = { showFailure = false; errorMessage = "" }
        )
    }
}
