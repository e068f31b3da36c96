/*
 * Shows a withdrawal request form and the outcome of submitting it. The screen gets a
 * FundsViewModel and a SessionRepository from the current Koin scope. It keeps every form field as
 * local state and hands each value to WithdrawalForm with a callback that writes it back. The
 * bottom button sends the values to submitWithdraw, and withdrawUiState then decides whether the
 * body shows a spinner, a success card, an error card or the form. The wallet balance shown in the
 * top bar is first read from the stored session and is then replaced by whatever balance the
 * refresh reports.
 */
package com.telrerel.betapp.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Error
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.telrerel.betapp.R
import com.telrerel.betapp.data.repository.SessionRepository
import com.telrerel.betapp.ui.theme.AppStrings
import com.telrerel.betapp.ui.theme.LocalLanguage
import com.telrerel.betapp.ui.viewmodel.FundsViewModel
import com.telrerel.betapp.ui.viewmodel.WithdrawUiState
import kotlinx.coroutines.flow.first
import org.koin.compose.currentKoinScope

/**
 * The screen owns all form values, so they outlive the form leaving the composition during
 * Loading, Success or Error, and come back unchanged when it returns.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WithdrawFundScreen(
    modifier: Modifier = Modifier,
    navController: NavHostController
) {
    // Both lookups are keyed on the scope, so they run once per scope rather than on every
    // recomposition, and the screen keeps the same view model instance while the scope is
    // unchanged.
    val koinScope = currentKoinScope()
    val viewModel = remember(koinScope) { koinScope.get<FundsViewModel>() }
    val sessionRepository = remember(koinScope) { koinScope.get<SessionRepository>() }

    val language = LocalLanguage.current
    // Rebuilt on each recomposition from the current language, so a language change relabels the
    // whole screen.
    val strings = AppStrings(language)

    // Each new emission from either flow recomposes the screen; balanceState also restarts the
    // balance effect below.
    val withdrawUiState by viewModel.withdrawUiState.collectAsState()
    val balanceState by viewModel.balanceRefreshState.collectAsState()

    var amount by remember { mutableStateOf("") }
    // The keys "upi" and "bank" are compared as plain strings here, in the bottom bar and in the
    // radio buttons, so all of them must match.
    var selectedPaymentMethod by remember { mutableStateOf("upi") }
    var upiId by remember { mutableStateOf("") }
    var bankAccountNumber by remember { mutableStateOf("") }
    var ifscCode by remember { mutableStateOf("") }
    var accountHolderName by remember { mutableStateOf("") }
    // An empty string means no balance is known yet, and the top bar shows "..." for it.
    var walletBalance by remember { mutableStateOf("") }

    // This runs once when the screen enters the composition. The withdraw state is reset first, so
    // a Success or Error left from an earlier visit neither shows its result card nor disables the
    // button. first() then suspends until the session emits and gives the stored balance at once.
    // The refresh comes last, and its result overwrites that value through the effect below.
    LaunchedEffect(Unit) {
        viewModel.resetWithdrawState()
        val session = sessionRepository.userSession.first()
        walletBalance = session.balance
        viewModel.refreshBalance()
    }

    // Auto-update balance when refreshed
    LaunchedEffect(balanceState) {
        // The state is a delegated property, so Kotlin cannot smart-cast it and the explicit cast
        // is needed.
        if (balanceState is com.telrerel.betapp.ui.viewmodel.BalanceRefreshState.Success) {
            walletBalance = (balanceState as com.telrerel.betapp.ui.viewmodel.BalanceRefreshState.Success).newBalance
        }
    }

    // The bottom bar submits the form. An amount that does not parse is sent as 0.0. Only the
    // selected method's fields are sent, and the others go as null, so text left in hidden fields
    // is never submitted. The button is enabled once the amount and every field of the selected
    // method are non-empty, and not while a request runs or after it succeeded.
    Scaffold(
        modifier = modifier
            .fillMaxSize()
            .statusBarsPadding()
            .navigationBarsPadding(),
        topBar = {
            TopAppBar(
                title = {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // A single line that is cut with an ellipsis when the bar is too narrow.
                        Text(
                            text = strings.withdrawalDetails,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            textAlign = TextAlign.Center,
                            modifier = Modifier.padding(start = 8.dp),
                            color = MaterialTheme.colorScheme.onSurface,
                            fontSize = 15.sp
                        )
                    }
                },
                navigationIcon = {
                    IconButton(onClick = { navController.navigateUp() }) {
                        Icon(
                            imageVector = Icons.Default.ArrowBack,
                            modifier = Modifier.size(15.dp),
                            contentDescription = null
                        )
                    }
                },
                actions = {
                    Card(
                        shape = RoundedCornerShape(4.dp),
                        border = CardDefaults.outlinedCardBorder(),
                        modifier = Modifier.padding(vertical = 12.dp, horizontal = 8.dp),
                        colors = CardDefaults.cardColors(
                            containerColor = Color.Transparent,
                            contentColor = MaterialTheme.colorScheme.onBackground
                        )
                    ) {
                        // Wallet balance chip: a bag icon followed by the amount.
                        Row(
                            modifier = Modifier.padding(vertical = 0.dp, horizontal = 10.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(
                                painter = painterResource(R.drawable.ic_bag),
                                tint = MaterialTheme.colorScheme.onBackground,
                                modifier = Modifier.size(15.dp),
                                contentDescription = null
                            )
                            Spacer(modifier = Modifier.width(6.dp))
                            Text(
                                text = when {
                                    walletBalance.isEmpty() -> "..."
                                    // A numeric balance is rounded to whole units, so "1250.75"
                                    // shows as "1251", while text that does not parse is shown as
                                    // it is.
                                    walletBalance.toDoubleOrNull() != null -> String.format("%.0f", walletBalance.toDouble())
                                    else -> walletBalance
                                },
                                fontWeight = FontWeight.Bold,
                                fontSize = 12.sp,
                                color = MaterialTheme.colorScheme.onBackground
                            )
                        }
                    }
                },
                colors = TopAppBarDefaults.mediumTopAppBarColors(
                    containerColor = MaterialTheme.colorScheme.background
                )
            )
        },
        bottomBar = {
            Button(
                onClick = {
                    val amountVal = amount.toDoubleOrNull()
                    viewModel.submitWithdraw(
                        amount = amountVal ?: 0.0,
                        paymentMethod = selectedPaymentMethod,
                        upiId = if (selectedPaymentMethod == "upi") upiId else null,
                        bankAccountNumber = if (selectedPaymentMethod == "bank") bankAccountNumber else null,
                        ifscCode = if (selectedPaymentMethod == "bank") ifscCode else null,
                        accountHolderName = if (selectedPaymentMethod == "bank") accountHolderName else null
                    )
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                enabled = withdrawUiState !is WithdrawUiState.Loading && withdrawUiState !is WithdrawUiState.Success &&
                    amount.isNotEmpty() && (
                    (selectedPaymentMethod == "upi" && upiId.isNotEmpty()) ||
                    (selectedPaymentMethod == "bank" && bankAccountNumber.isNotEmpty() && ifscCode.isNotEmpty() && accountHolderName.isNotEmpty())
                )
            ) {
                // While disabled this label stays visible, for example while the amount is still
                // empty.
                Text(strings.withdrawFund)
            }
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Only one of the four bodies is composed at a time. Any state other than Loading,
            // Success or Error shows the form. In Error the form is hidden but the bottom button
            // stays enabled, so pressing it resubmits the values kept in this screen.
            when (withdrawUiState) {
                is WithdrawUiState.Loading -> {
                    // The fixed height keeps the spinner in a 300dp area instead of collapsing the
                    // column to its size.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(300.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator()
                    }
                }

                is WithdrawUiState.Success -> {
                    // The green card confirms that the request was created, and the bottom button
                    // is disabled while this state holds.
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(8.dp),
                        colors = CardDefaults.cardColors(
                            containerColor = MaterialTheme.colorScheme.primaryContainer
                        )
                    ) {
                        Column(
                            modifier = Modifier.fillMaxWidth().padding(24.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                            verticalArrangement = Arrangement.spacedBy(12.dp)
                        ) {
                            Icon(
                                Icons.Default.CheckCircle,
                                contentDescription = null,
                                modifier = Modifier.size(64.dp),
                                tint = Color(0xFF22C55E)
                            )
                            // "{N}" in the localised text is replaced by the number of returned
                            // requests, so two requests put "2" in its place.
                            Text(
                                text = strings.youHaveNTransactionsWithdrawRequestCreated.replace("{N}", (withdrawUiState as WithdrawUiState.Success).requests.size.toString()),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.SemiBold,
                                textAlign = TextAlign.Center,
                                lineHeight = 18.sp
                            )
                        }
                    }

                    // This is the only way forward from Success other than the back arrow, and
                    // both leave the screen with navigateUp.
                    Button(
                        onClick = {
                            navController.navigateUp()
                        },
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        // Two localised strings joined with a comma into one label.
                        Text("${strings.okay}, ${strings.waitForTheAdmin}")
                    }
                }

                is WithdrawUiState.Error -> {
                    // Shows the error message from the view model, with no retry action of its
                    // own.
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(8.dp),
                        colors = CardDefaults.cardColors(
                            containerColor = MaterialTheme.colorScheme.errorContainer
                        )
                    ) {
                        Column(
                            modifier = Modifier.fillMaxWidth().padding(16.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                            verticalArrangement = Arrangement.spacedBy(12.dp)
                        ) {
                            Icon(
                                Icons.Default.Error,
                                contentDescription = null,
                                modifier = Modifier.size(48.dp),
                                tint = MaterialTheme.colorScheme.error
                            )
                            Text(
                                text = (withdrawUiState as WithdrawUiState.Error).message,
                                color = MaterialTheme.colorScheme.error,
                                fontSize = 14.sp,
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }

                else -> {
                    // Each value and its callback go in as a pair, so the form only reads these
                    // values and reports edits back to this screen.
                    WithdrawalForm(
                        amount = amount,
                        walletBalance = walletBalance,
                        onAmountChange = { amount = it },
                        selectedPaymentMethod = selectedPaymentMethod,
                        onPaymentMethodChange = { selectedPaymentMethod = it },
                        upiId = upiId,
                        onUpiIdChange = { upiId = it },
                        bankAccountNumber = bankAccountNumber,
                        onBankAccountChange = { bankAccountNumber = it },
                        ifscCode = ifscCode,
                        onIfscCodeChange = { ifscCode = it },
                        accountHolderName = accountHolderName,
                        onAccountHolderChange = { accountHolderName = it },
                        strings = strings
                    )
                }
            }
        }
    }
}

/**
 * A form that keeps no field values of its own: everything it shows comes from its parameters and
 * every edit goes back through a callback. The only state it owns is the amount's validation
 * message, which is lost whenever the form leaves the composition.
 */
@Composable
fun WithdrawalForm(
    amount: String,
    walletBalance: String,
    onAmountChange: (String) -> Unit,
    selectedPaymentMethod: String,
    onPaymentMethodChange: (String) -> Unit,
    upiId: String,
    onUpiIdChange: (String) -> Unit,
    bankAccountNumber: String,
    onBankAccountChange: (String) -> Unit,
    ifscCode: String,
    onIfscCodeChange: (String) -> Unit,
    accountHolderName: String,
    onAccountHolderChange: (String) -> Unit,
    strings: AppStrings
) {
    // showError always equals errorMessage != null, because both are set together in the amount
    // field's handler.
    var showError by remember { mutableStateOf(false) }
    // This is recomputed only when the amount is edited, so a later change in walletBalance leaves
    // the old message in place until the next keystroke.
    var errorMessage by remember { mutableStateOf<String?>(null) }

    Column(
        modifier = Modifier.fillMaxWidth().padding(bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Amount Section
        Text(
            text = strings.withdrawalAmount,
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold
        )

        Column {
            OutlinedTextField(
                value = amount,
                onValueChange = { newValue ->
                    if (newValue.isEmpty() || newValue.all { it.isDigit() }) {
                        onAmountChange(newValue)
                        // An empty amount counts as 0.0 and therefore clears any message.
                        val amountDouble = newValue.toDoubleOrNull() ?: 0.0
                        // A balance that is not known yet counts as 0.0, so any amount of 500 or
                        // more shows the balance message until the balance arrives.
                        val balanceDouble = walletBalance.toDoubleOrNull() ?: 0.0

                        // The minimum check comes first. With a balance of 1000, an amount of 300
                        // shows the minimum message, 1500 shows the balance message, and 500 or
                        // 1000 show none, because the comparison is strictly greater. The bottom
                        // button's enabled check does not read this message.
                        errorMessage = when {
                            amountDouble > 0 && amountDouble < 500 -> "Minimum withdrawal amount is ₹500"
                            amountDouble > balanceDouble -> "Amount should be less than available balance"
                            else -> null
                        }
                        showError = errorMessage != null
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(strings.enterAmount) },
                isError = showError,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                shape = RoundedCornerShape(8.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    errorCursorColor = MaterialTheme.colorScheme.error,
                    errorBorderColor = MaterialTheme.colorScheme.error,
                    errorLabelColor = MaterialTheme.colorScheme.error
                )
            )
            // errorMessage is a delegated var, so !! is needed even though it was just checked for
            // null.
            if (errorMessage != null) {
                Text(
                    text = errorMessage!!,
                    modifier = Modifier.padding(start = 16.dp, top = 4.dp),
                    color = MaterialTheme.colorScheme.error,
                    fontSize = 12.sp
                )
            }
        }

        // Payment Method Selection
        Text(
            text = strings.paymentMethod,
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold
        )

        // Only the radio button reacts to taps, not the label text beside it.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Choosing a method only switches which fields are shown. Values typed for the other
            // method stay in the screen's state and come back when it is chosen again.
            RadioButton(
                selected = selectedPaymentMethod == "upi",
                onClick = { onPaymentMethodChange("upi") }
            )
            Text(strings.upi, modifier = Modifier.padding(start = 8.dp))
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            RadioButton(
                selected = selectedPaymentMethod == "bank",
                onClick = { onPaymentMethodChange("bank") }
            )
            Text(strings.bankTransfer, modifier = Modifier.padding(start = 8.dp))
        }

        // UPI ID Section
        if (selectedPaymentMethod == "upi") {
            // The UPI ID field accepts any text. The bottom button only checks that it is not
            // empty.
            OutlinedTextField(
                value = upiId,
                onValueChange = onUpiIdChange,
                modifier = Modifier.fillMaxWidth(),
                label = { Text(strings.upiId) },
                shape = RoundedCornerShape(8.dp)
            )
        }

        // Bank Details Section
        if (selectedPaymentMethod == "bank") {
            // All three bank fields accept any text. The button needs all three to be non-empty
            // before it is enabled.
            OutlinedTextField(
                value = accountHolderName,
                onValueChange = onAccountHolderChange,
                modifier = Modifier.fillMaxWidth(),
                label = { Text(strings.accountHolderName) },
                shape = RoundedCornerShape(8.dp)
            )
            OutlinedTextField(
                value = bankAccountNumber,
                onValueChange = onBankAccountChange,
                modifier = Modifier.fillMaxWidth(),
                label = { Text(strings.bankAccountNumber) },
                shape = RoundedCornerShape(8.dp)
            )
            OutlinedTextField(
                value = ifscCode,
                onValueChange = onIfscCodeChange,
                modifier = Modifier.fillMaxWidth(),
                label = { Text(strings.ifscCode) },
                shape = RoundedCornerShape(8.dp)
            )
        }
    }
}
