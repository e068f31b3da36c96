/*
 * Hosts the app's single activity, which sets up payment handling and then renders a gate that
 * shows either a time-tampering alert, a short blank wait, the login screen or the main
 * navigation. onCreate preloads Razorpay Checkout and builds the UPI handler before setContent, so
 * that the composition can expose the handler through LocalUpiPaymentHandler. It also reads the
 * theme mode from a data store to drive BETAPPTheme. Razorpay results arrive at the activity as
 * listener callbacks and are passed on to PaymentCallbackViewModel, with the deposit amount read
 * back from SharedPreferences. onResume asks the time view model to resync, and the gate observes
 * that view model's tamper flag.
 */
package com.telrerel.betapp

import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.core.view.WindowCompat
import com.telrerel.betapp.auth.AuthenticationScreen
import com.telrerel.betapp.data.datastore.Language
import com.telrerel.betapp.data.datastore.LanguageDataStore
import com.telrerel.betapp.data.datastore.ThemeDataStore
import com.telrerel.betapp.data.datastore.ThemeMode
import com.telrerel.betapp.data.datastore.UserSession
import com.telrerel.betapp.data.repository.SessionRepository
import com.telrerel.betapp.navigation.AppNavigation
import com.telrerel.betapp.payment.LocalUpiPaymentHandler
import com.telrerel.betapp.payment.PaymentCallback
import com.telrerel.betapp.payment.UpiPaymentHandler
import com.telrerel.betapp.ui.components.InfoDialog
import com.telrerel.betapp.ui.theme.BETAPPTheme
import com.telrerel.betapp.ui.theme.LocalLanguage
import com.telrerel.betapp.ui.viewmodel.PaymentCallbackViewModel
import com.telrerel.betapp.ui.viewmodel.TimeViewModel
import com.razorpay.Checkout
import com.razorpay.PaymentResultListener
import kotlinx.coroutines.delay
import org.koin.android.ext.android.inject
import org.koin.compose.koinInject

class MainActivity : ComponentActivity(), PaymentResultListener, PaymentCallback {
    private companion object {
        private const val TAG = "MainActivity"
    }
    
    /**
     * Both view models are resolved lazily through Koin, on first access from onCreate, onResume
     * or a payment callback.
     */
    private val timeViewModel: TimeViewModel by inject()
    private val paymentCallbackViewModel: PaymentCallbackViewModel by inject()
    /**
     * Assigned in onCreate before setContent; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var upiPaymentHandler: UpiPaymentHandler
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        WindowCompat.setDecorFitsSystemWindows(window, false)
        
        // Preload Razorpay Checkout
        // Wrapped in try-catch to handle WebView availability issues
        Log.d(TAG, "Initializing Razorpay Checkout")
        // A preload failure is only logged, so startup goes on without it.
        try {
            Checkout.preload(applicationContext)
            Log.d(TAG, "Razorpay Checkout preloaded successfully")
        } catch (e: Exception) {
            Log.w(TAG, "Failed to preload Razorpay Checkout: ${e.message}")
            // This is not critical - Razorpay will initialize on first use
            Log.w(TAG, "WebView may not be available on this device. Razorpay will initialize on first use.")
        }
        
        // Initialize UPI payment handler
        Log.d(TAG, "Initializing UPI payment handler")
        // Must exist before setContent, because the composition lambda captures it to provide
        // LocalUpiPaymentHandler.
        upiPaymentHandler = UpiPaymentHandler(this)
        
        setContent {
            val context = this@MainActivity
            // remember keeps one data-store wrapper per composition instead of building a new one
            // on each recomposition.
            val dataStore = remember { ThemeDataStore(context) }
            val languageDataStore = remember { LanguageDataStore(context) }
            // LIGHT is used until the flow emits the stored value, so a dark-mode user can briefly
            // see a light frame at launch.
            val themeMode by dataStore.themeMode.collectAsState(initial = ThemeMode.LIGHT)
            
            BETAPPTheme(
                themeMode = themeMode
            ) {
                CompositionLocalProvider(
                    LocalUpiPaymentHandler provides upiPaymentHandler
                ) {
                    BETAPPApp(
                        timeViewModel,
                        this@MainActivity,
                        dataStore,
                        languageDataStore
                    )
                }
            }
        }
    }
    
    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, including right after onCreate, so the tamper
        // state is refreshed whenever the activity resumes.
        timeViewModel.syncServerTime()
    }
    
    // PaymentResultListener implementation for Razorpay
    override fun onPaymentSuccess(razorpayPaymentId: String?) {
        Log.d(TAG, "========== RAZORPAY PAYMENT SUCCESS ==========")
        Log.d(TAG, "Payment ID: $razorpayPaymentId")
        // If the ID is null or no amount is stored, the event is only logged and the view model
        // gets no success or error call from this path.
        if (razorpayPaymentId != null) {
            // Retrieve amount from SharedPreferences
            val prefs = getSharedPreferences("payment_prefs", android.content.Context.MODE_PRIVATE)
            // A missing key and a stored empty value both end up as an empty string. The amount is
            // passed on as text and is not parsed here.
            val amount = prefs.getString("pending_deposit_amount", "") ?: ""
            Log.d(TAG, "Retrieved amount from SharedPreferences: $amount")
            if (amount.isNotEmpty()) {
                paymentCallbackViewModel.handlePaymentSuccess(razorpayPaymentId, amount)
            } else {
                Log.e(TAG, "Amount not found in SharedPreferences")
            }
        } else {
            Log.e(TAG, "Payment ID is null despite success")
        }
        Log.d(TAG, "=========================================")
    }
    
    override fun onPaymentError(code: Int, response: String?) {
        Log.e(TAG, "========== RAZORPAY PAYMENT ERROR ==========")
        Log.e(TAG, "Error Code: $code")
        Log.e(TAG, "Error Response: $response")
        
        // Razorpay error codes:
        // 2 = NETWORK_ERROR
        // 3 = INVALID_OPTIONS
        // 6 = TLS_ERROR
        val errorMessage = when (code) {
            // Only codes 2, 3 and 6 get specific messages; any other code, such as 5, falls to
            // else and shows the generic retry text.
            2 -> {
                Log.e(TAG, "Error Type: Network error")
                "Network error. Please check your internet connection."
            }
            3 -> {
                Log.e(TAG, "Error Type: Invalid payment options (Code 3)")
                "Invalid payment options. Please contact support."
            }
            6 -> {
                Log.e(TAG, "Error Type: TLS error")
                "TLS error occurred. Please check your internet connection."
            }
            else -> {
                Log.e(TAG, "Error Type: Unknown (Code: $code)")
                "Payment error occurred. Please try again."
            }
        }
        
        Log.e(TAG, "Error Message: $errorMessage")
        Log.e(TAG, "=========================================")
        
        // Only the user-facing message is forwarded; the raw code and response stay in the log.
        paymentCallbackViewModel.handlePaymentError(errorMessage)
    }
    
    // PaymentCallback implementation for UPI (not used in manual payment flow)
    override fun onPaymentSuccess(transactionId: String, paymentMethod: String) {
        // This UPI callback and onPaymentFailure below only log; neither reports anything to the
        // view model.
        Log.d(TAG, "========== PAYMENT CALLBACK: SUCCESS ==========")
        Log.d(TAG, "Payment Method: $paymentMethod")
        Log.d(TAG, "Transaction ID: $transactionId")
        Log.d(TAG, "This callback is not used in manual payment flow")
        Log.d(TAG, "=========================================")
    }
    
    override fun onPaymentFailure(reason: String, paymentMethod: String) {
        Log.e(TAG, "========== PAYMENT CALLBACK: FAILURE ==========")
        Log.e(TAG, "Payment Method: $paymentMethod")
        Log.e(TAG, "Reason: $reason")
        Log.d(TAG, "This callback is not used in manual payment flow")
        Log.e(TAG, "=========================================")
    }
}

@Composable
fun BETAPPApp(
    timeViewModel: TimeViewModel,
    context: MainActivity,
    themeDataStore: ThemeDataStore,
    languageDataStore: LanguageDataStore,
) {
    val sessionRepository: SessionRepository = koinInject()
    // Until the session flow emits, the default UserSession() decides isLoggedIn through its
    // isValid.
    val userSession by sessionRepository.userSession.collectAsState(initial = UserSession())
    val isTampered by timeViewModel.isTampered.collectAsState()
    val language by languageDataStore.language.collectAsState(initial = Language.ENGLISH)
    // rememberSaveable keeps false across configuration changes, so recreation does not replay the
    // blank wait. The relaunched effect only sets false again.
    var isLoading by rememberSaveable { mutableStateOf(true) }
    val isLoggedIn = userSession.isValid

    // Short delay before showing content so the session can load
    LaunchedEffect(Unit) {
        // The gate opens after a fixed 300 ms, whether or not the session flow has emitted by
        // then.
        delay(300)
        isLoading = false
    }

    // Checked before loading and login, so a tamper flag overrides everything else. The early
    // return means nothing else is composed.
    if (isTampered) {
        TamperingAlert(onExitApp = { context.finishAffinity() })
        return
    }

    // While loading, nothing is drawn.
    if (isLoading) return

    // Reacts to the session flow: when the session becomes valid or invalid, recomposition swaps
    // between the auth screen and navigation.
    if (!isLoggedIn) {
        AuthenticationScreen({})
    } else {
        // Only the logged-in branch receives this language value; AuthenticationScreen sits
        // outside the provider.
        CompositionLocalProvider(LocalLanguage provides language) {
            AppNavigation(themeDataStore, languageDataStore)
        }
    }
}

@Composable
fun TamperingAlert(onExitApp: () -> Unit) {
    // Local state, so the dialog can be closed in the same step that triggers the exit.
    var showDialog by remember { mutableStateOf(true) }

    // Confirming hides the dialog and then calls onExitApp, which in BETAPPApp runs finishAffinity
    // and finishes this activity together with those below it in its task.
    InfoDialog(
        showDialog,
        "\u26a0\ufe0f Time Tampered \u26a0\ufe0f",
        "Please check your device time and set it to automatic",
        onConfirm = {
            showDialog = false
            onExitApp()
        },
    )
}
