/*
 * Renders a deposit form for amount, UTR, payer name, remarks and an optional gallery screenshot,
 * and passes them to the view model's submitDeposit. Form values live only in local Compose state,
 * and the view model's submissionState flows back in. Loading disables the submit button and
 * changes its label, while a LaunchedEffect turns Success or Error into dialogs. Closing either
 * dialog calls resetState, and closing the success dialog also pops the screen. A DataStore
 * preference decides whether the toolbar shows an info icon that opens the instructions dialog,
 * and that dialog's checkbox writes the preference back.
 */
package com.telrerel.betapp.ui.screens

import android.net.Uri
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalance
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Money
import androidx.compose.material.icons.filled.Note
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.PhotoLibrary
import androidx.compose.material.icons.filled.Receipt
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.telrerel.betapp.data.datastore.PaymentPreferencesDataStore
import com.telrerel.betapp.ui.components.InfoDialog
import com.telrerel.betapp.ui.components.PhonePeInstructionsDialog
import com.telrerel.betapp.ui.components.PrimaryButton
import com.telrerel.betapp.ui.components.WarningBanner
import com.telrerel.betapp.ui.theme.Accent
import com.telrerel.betapp.ui.theme.AppStrings
import com.telrerel.betapp.ui.theme.ContentPrimary
import com.telrerel.betapp.ui.theme.LocalLanguage
import com.telrerel.betapp.ui.theme.Surface
import com.telrerel.betapp.ui.theme.TextPrimary
import com.telrerel.betapp.ui.theme.TextSecondary
import com.telrerel.betapp.ui.viewmodel.PaymentSubmissionState
import com.telrerel.betapp.ui.viewmodel.PaymentSubmissionViewModel
import kotlinx.coroutines.launch
import org.koin.compose.currentKoinScope

/**
 * Material3 TopAppBar is marked experimental, so the opt-in is needed for this function to compile
 * without warnings.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PaymentSubmissionScreen(
    navController: NavHostController,
    initialAmount: String = ""
) {
    // Both remembers below are keyed on this scope, so the view model and DataStore are fetched
    // again only if a different Koin scope is provided.
    val koinScope = currentKoinScope()

    // Resolve dependencies once per Koin scope
    val viewModel = remember(koinScope) { koinScope.get<PaymentSubmissionViewModel>() }
    val dataStore = remember(koinScope) { koinScope.get<PaymentPreferencesDataStore>() }
    
    val context = LocalContext.current
    
    // collectAsState with no initial value reads a StateFlow, so recomposition sees the current
    // state at once. A StateFlow drops a value equal to the one it holds, so an identical state
    // emitted twice in a row does not re-trigger the effect below.
    val submissionState by viewModel.submissionState.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    val currentLanguage = LocalLanguage.current
    // Built fresh on every recomposition from the current language, so a language change relabels
    // the whole screen on the next frame.
    val strings = AppStrings(currentLanguage)
    // remember has no key, so initialAmount is read only on first composition. A later change to
    // the navigation argument does not overwrite what the user typed.
    var amount by remember { mutableStateOf(initialAmount) }
    var utrNumber by remember { mutableStateOf("") }
    var payerName by remember { mutableStateOf("") }
    var remarks by remember { mutableStateOf("") }
    // Stays null until the picker returns a Uri. The shown code has no way to clear it once it is
    // set.
    var selectedScreenshot by remember { mutableStateOf<Uri?>(null) }
    var showSuccessDialog by remember { mutableStateOf(false) }
    // Written only by the Error branch of the effect below. Closing the error dialog does not
    // clear it, so the warning banner keeps showing the last error message.
    var errorMessage by remember { mutableStateOf("") }
    var showErrorDialog by remember { mutableStateOf(false) }
    var showInstructionsDialog by remember { mutableStateOf(false) }

    // Starts as true, so the info icon is drawn until the DataStore emits its stored value. If the
    // stored value is false, the icon disappears once that value arrives.
    val shouldShowPhonePeInstructions by dataStore.showPhonePeInstructions.collectAsState(initial = true)

    // GetContent opens the system content picker and returns null when the user cancels. The null
    // check keeps any screenshot picked earlier instead of wiping it.
    val imagePickerLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.GetContent()
    ) { uri: Uri? ->
        if (uri != null) {
            selectedScreenshot = uri
            Log.d("PaymentSubmission", "Screenshot selected: $uri")
        }
    }

    // Handle submission states
    LaunchedEffect(submissionState) {
        // The effect restarts whenever submissionState changes. Only Success and Error set UI
        // flags, and Loading and any other state leave the dialogs as they are.
        when (submissionState) {
            is PaymentSubmissionState.Success -> {
                showSuccessDialog = true
                Log.d("PaymentSubmission", "Deposit submitted successfully")
            }
            is PaymentSubmissionState.Error -> {
                // submissionState is a delegated local, so Kotlin cannot smart-cast it after the
                // is-check, and the explicit cast is needed to reach message.
                errorMessage = (submissionState as PaymentSubmissionState.Error).message
                showErrorDialog = true
                Log.e("PaymentSubmission", "Error: $errorMessage")
            }
            else -> {}
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(strings.depositMoney)
                },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        // Pops the back stack directly, leaving without any confirmation, and the
                        // typed values are lost.
                        Icon(Icons.Default.ArrowBack, contentDescription = "Back")
                    }
                },
                actions = {
                    if (shouldShowPhonePeInstructions) {
                        // This icon is the only place in the shown code that sets the instructions
                        // flag to true. Once the preference turns false, the instructions can no
                        // longer be opened from this screen.
                        IconButton(onClick = { showInstructionsDialog = true }) {
                            Icon(Icons.Default.Info, contentDescription = "Payment instructions")
                        }
                    }
                }
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(16.dp))

            // Header
            Icon(
                imageVector = Icons.Default.AccountBalance,
                contentDescription = strings.submitPayment,
                modifier = Modifier.size(64.dp),
                tint = Accent
            )

            // Spacing and header are purely visual. The form fields and button sit in the Card
            // below, inside a Column that scrolls as a whole.
            Spacer(modifier = Modifier.height(16.dp))

            Text(
                text = strings.submitYourPayment,
                style = MaterialTheme.typography.headlineSmall,
                color = TextPrimary
            )

            Text(
                text = strings.fillDetailsBelowSubmit,
                style = MaterialTheme.typography.bodyMedium,
                textAlign = TextAlign.Center,
                color = TextSecondary,
                modifier = Modifier.padding(vertical = 16.dp)
            )

            // The Card's inner Column uses spacedBy(16.dp), so every field, the banner and the
            // button get uniform gaps without separate Spacers.
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(
                    containerColor = Surface
                ),
                elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
            ) {
                Column(
                    modifier = Modifier.padding(20.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // Amount Field
                    OutlinedTextField(
                        value = amount,
                        onValueChange = { amount = it },
                        label = { Text(strings.amountFieldLabel, fontWeight = FontWeight.Bold) },
                        leadingIcon = {
                            Icon(Icons.Default.Money, contentDescription = null, tint = Accent)
                        },
                        modifier = Modifier.fillMaxWidth(),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number,
                            imeAction = ImeAction.Next
                        ),
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedTextColor = ContentPrimary,
                            unfocusedTextColor = ContentPrimary
                        ),
                        prefix = { Text(strings.amountPrefix) }
                    )

                    // UTR Number Field
                    OutlinedTextField(
                        value = utrNumber,
                        onValueChange = { utrNumber = it.uppercase() },
                        label = { Text(strings.utrNumberLabel, fontWeight = FontWeight.Bold) },
                        leadingIcon = {
                            Icon(Icons.Default.Receipt, contentDescription = null, tint = Accent)
                        },
                        modifier = Modifier.fillMaxWidth(),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Next
                        ),
                        placeholder = { Text("e.g., 422693627980") },
                        supportingText = {
                            Text(strings.utrHintText)
                        },
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedTextColor = ContentPrimary,
                            unfocusedTextColor = ContentPrimary
                        )
                    )

                    // Payer Name Field
                    OutlinedTextField(
                        value = payerName,
                        onValueChange = { payerName = it },
                        label = { Text(strings.payerNameLabel, fontWeight = FontWeight.Bold) },
                        leadingIcon = {
                            Icon(Icons.Default.Person, contentDescription = null, tint = Accent)
                        },
                        modifier = Modifier.fillMaxWidth(),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Next
                        ),
                        placeholder = { Text(strings.enterPayerName) },
                        supportingText = {
                            Text(strings.payerNameHint)
                        },
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedTextColor = ContentPrimary,
                            unfocusedTextColor = ContentPrimary
                        )
                    )

                    // Remarks Field
                    OutlinedTextField(
                        value = remarks,
                        onValueChange = { remarks = it },
                        label = { Text(strings.remarksLabel, fontWeight = FontWeight.Bold) },
                        leadingIcon = {
                            Icon(Icons.Default.Note, contentDescription = null, tint = Accent)
                        },
                        modifier = Modifier.fillMaxWidth(),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Done
                        ),
                        placeholder = { Text(strings.remarksPlaceholder) },
                        minLines = 2,
                        maxLines = 4,
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedTextColor = ContentPrimary,
                            unfocusedTextColor = ContentPrimary
                        )
                    )

                    // Screenshot Upload Section
                    Text(
                        text = strings.screenshotOptional,
                        style = MaterialTheme.typography.titleMedium,
                        color = TextPrimary
                    )

                    OutlinedButton(
                        onClick = { imagePickerLauncher.launch("image/*") },
                        modifier = Modifier.fillMaxWidth(),
                        colors = ButtonDefaults.outlinedButtonColors(
                            containerColor = Surface,
                            contentColor = Accent
                        )
                    ) {
                        Icon(Icons.Default.PhotoLibrary, contentDescription = null)
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(strings.selectFromGallery, color = Accent)
                    }

                    // The preview appears only after a successful pick. Coil's AsyncImage loads
                    // the content Uri and crops it to fill a 200dp-high box, so the aspect ratio
                    // is not preserved.
                    if (selectedScreenshot != null) {
                        Card(
                            modifier = Modifier.fillMaxWidth(),
                            shape = RoundedCornerShape(8.dp),
                            elevation = CardDefaults.cardElevation(2.dp)
                        ) {
                            AsyncImage(
                                model = selectedScreenshot,
                                contentDescription = null,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(200.dp),
                                contentScale = ContentScale.Crop
                            )
                        }
                    }

                    // Error Message
                    if (errorMessage.isNotEmpty()) {
                        // Shown below the fields whenever errorMessage is non-empty, so it stays
                        // visible alongside, and after, the error dialog.
                        WarningBanner(
                            message = errorMessage,
                            modifier = Modifier.fillMaxWidth()
                        )
                    }

                    // Submit Button
                    val submitButtonText = strings.submit
                    // The label switches to this text while the state is Loading. That is the same
                    // condition that disables the button, so a second tap cannot send a duplicate
                    // request mid-submission.
                    val submittingButtonText = strings.submitting
                    // The amount is passed as raw text, and the typed UTR fills both transactionId
                    // and utrNumber with the method fixed to "upi". Payer name and remarks are
                    // merged, skipping blank ones: "P" and "R" give "P - R", "P" and "" give "P",
                    // and two blanks give "". Values are not trimmed, so surrounding spaces in a
                    // non-blank entry are kept.
                    PrimaryButton(
                        onClick = {
                            viewModel.submitDeposit(
                                context = context,
                                amount = amount,
                                paymentMethod = "upi",
                                transactionId = utrNumber,
                                utrNumber = utrNumber,
                                userRemarks = listOf(payerName, remarks).filter { it.isNotBlank() }.joinToString(" - "),
                                screenshotUri = selectedScreenshot
                            )
                        },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = submissionState !is PaymentSubmissionState.Loading,
                        text = when (submissionState) {
                            is PaymentSubmissionState.Loading -> submittingButtonText
                            else -> submitButtonText
                        }
                    )
                }
            }
        }
    }

    // Success Dialog
    if (showSuccessDialog) {
        // showDialog is always true because the surrounding if already gates the dialog. Dismissing
        // it also leaves the screen, so a successful submission cannot be resent from here.
        InfoDialog(
            showDialog = true,
            title = "Payment Submitted",
            message = "Your payment request has been submitted successfully.\n\nOnce approved by the admin, your balance will be updated.",
            onConfirm = {
                showSuccessDialog = false
                viewModel.resetState()
                navController.popBackStack()
            }
        )
    }

    // Error Dialog
    if (showErrorDialog) {
        // Confirming only hides the dialog and resets the view-model state. All form fields and
        // the screenshot stay filled, so the user can correct them and submit again.
        InfoDialog(
            showDialog = true,
            title = "Error",
            message = errorMessage,
            onConfirm = {
                showErrorDialog = false
                viewModel.resetState()
            }
        )
    }

    // Remembered without keys so the same lambda instance is passed on every recomposition. It
    // writes through the delegated MutableState, so closing still triggers recomposition.
    val dismissInstructionsDialog = remember { { showInstructionsDialog = false } }
    // A checked "don't show again" box turns the instructions off
    val onInstructionsCheckboxChanged = remember(coroutineScope, dataStore) {
        { isChecked: Boolean ->
            coroutineScope.launch {
                // Runs in the composition-bound scope, so the preference write is cancelled if the
                // screen leaves composition before it completes. Once written, the preference flow
                // emits again and hides the toolbar icon.
                dataStore.setShowPhonePeInstructions(!isChecked)
            }
            // Without this explicit Unit, the lambda would return the Job from launch and be typed
            // (Boolean) -> Job instead of (Boolean) -> Unit.
            Unit
        }
    }
    
    // PhonePe Payment Instructions Dialog
    PhonePeInstructionsDialog(
        visible = showInstructionsDialog,
        onDismiss = dismissInstructionsDialog,
        onConfirm = dismissInstructionsDialog,
        onCheckboxChanged = onInstructionsCheckboxChanged
    )
}
