/*
 * Shows either the login form or the registration form, chosen by a saveable showRegister flag,
 * over state collected from the injected AuthViewModel. The login fields live in the view model's
 * loginFormState, and each keystroke goes through updatePhoneNumber or updatePassword; the
 * registration fields are local saveable strings passed to register only when the button is
 * pressed. Two effects watch the request states: a login Success calls onAuthSuccess, and a
 * registration Success returns to the login form, where a confirmation line then shows. AuthStatus
 * draws the spinner or error under whichever form is open.
 */
package com.telrerel.betapp.auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.telrerel.betapp.ui.theme.AppStrings
import com.telrerel.betapp.ui.theme.LocalLanguage
import com.telrerel.betapp.ui.viewmodel.AuthViewModel
import org.koin.compose.koinInject

/**
 * Login and registration forms, one at a time. A successful login has already saved the session
 * (AuthViewModel does it) when onAuthSuccess runs. A successful registration switches back to the
 * login form.
 */
@Composable
fun AuthenticationScreen(onAuthSuccess: () -> Unit) {
    // Both forms read from this one instance, so login and registration states are held side by
    // side in it.
    val authViewModel: AuthViewModel = koinInject()
    val loginUiState by authViewModel.loginUiState.collectAsState()
    val registerUiState by authViewModel.registerUiState.collectAsState()
    val loginFormState by authViewModel.loginFormState.collectAsState()
    // AppStrings is rebuilt from LocalLanguage on each recomposition, so a language change
    // relabels the localized text; the field and button labels below are fixed English.
    val strings = AppStrings(LocalLanguage.current)
    // rememberSaveable keeps the chosen form across configuration changes such as rotation; false
    // means the login form.
    var showRegister by rememberSaveable { mutableStateOf(false) }

    // Keyed on the state, so it reruns only when the value changes. If the screen is composed
    // again while the state is still Success, the effect runs on entry and calls onAuthSuccess at
    // once.
    LaunchedEffect(loginUiState) {
        if (loginUiState is AuthUiState.Success) onAuthSuccess()
    }
    // registerUiState stays Success after the switch back, which is what keeps the confirmation
    // line on the login form visible.
    LaunchedEffect(registerUiState) {
        if (registerUiState is AuthUiState.Success) showRegister = false
    }

    Surface(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(text = strings.welcome, style = MaterialTheme.typography.headlineMedium)

            if (!showRegister) {
                // Stays visible for as long as registerUiState remains Success, not only once
                // after the switch back.
                if (registerUiState is AuthUiState.Success) {
                    Text("Registration successful. Please log in.")
                }
                // Value and errors come from loginFormState, so validation happens in the view
                // model; a non-null error both marks the field and becomes its supporting text.
                OutlinedTextField(
                    value = loginFormState.phoneNumber,
                    onValueChange = { authViewModel.updatePhoneNumber(it) },
                    label = { Text("Phone Number") },
                    isError = loginFormState.phoneNumberError != null,
                    supportingText = loginFormState.phoneNumberError?.let { error -> { Text(error) } },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth()
                )
                // PasswordVisualTransformation masks only what is drawn; the raw text still sits
                // in loginFormState.
                OutlinedTextField(
                    value = loginFormState.password,
                    onValueChange = { authViewModel.updatePassword(it) },
                    label = { Text("Password") },
                    isError = loginFormState.passwordError != null,
                    supportingText = loginFormState.passwordError?.let { error -> { Text(error) } },
                    visualTransformation = PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth()
                )
                // Placed between the fields and the button, so the spinner or server message for
                // the login request appears just above Login.
                AuthStatus(loginUiState)
                // Disabled until the view model marks the form valid and while a login is running,
                // which blocks a second submission; the click sends the current form values.
                Button(
                    onClick = { authViewModel.login(loginFormState.phoneNumber, loginFormState.password) },
                    enabled = loginFormState.isFormValid && loginUiState !is AuthUiState.Loading,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text("Login")
                }
                // Switching forms leaves loginFormState in the view model, so the typed phone
                // number and password are still there on return.
                TextButton(onClick = { showRegister = true }) {
                    Text("Create an account")
                }
            } else {
                // These four are declared inside this branch, so they survive rotation while the
                // registration form is open, but are dropped once the branch leaves composition.
                var username by rememberSaveable { mutableStateOf("") }
                var phoneNumber by rememberSaveable { mutableStateOf("") }
                var email by rememberSaveable { mutableStateOf("") }
                var password by rememberSaveable { mutableStateOf("") }

                // Unlike the login form, these fields show no validation messages; a failed
                // registration shows up only as the Error text from AuthStatus.
                OutlinedTextField(
                    value = username,
                    onValueChange = { username = it },
                    label = { Text("Username") },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth()
                )
                OutlinedTextField(
                    value = phoneNumber,
                    onValueChange = { phoneNumber = it },
                    label = { Text("Phone Number") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth()
                )
                OutlinedTextField(
                    value = email,
                    onValueChange = { email = it },
                    label = { Text("Email") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth()
                )
                OutlinedTextField(
                    value = password,
                    onValueChange = { password = it },
                    label = { Text("Password") },
                    visualTransformation = PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth()
                )
                AuthStatus(registerUiState)
                // Enabled whenever no registration is running, even with empty fields.
                Button(
                    onClick = { authViewModel.register(username, phoneNumber, email, password) },
                    enabled = registerUiState !is AuthUiState.Loading,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text("Register")
                }
                // Leaving this branch discards the four local fields, so reopening the form starts
                // blank.
                TextButton(onClick = { showRegister = false }) {
                    Text("Back to login")
                }
            }
        }
    }
}

// Spinner while a request runs, the server's message after a failure.
@Composable
private fun AuthStatus(state: AuthUiState) {
    // Idle and Success draw nothing, so the status area disappears once a request succeeds.
    when (state) {
        is AuthUiState.Loading -> CircularProgressIndicator()
        is AuthUiState.Error -> Text(
            text = state.error.message,
            color = MaterialTheme.colorScheme.error
        )
        else -> {}
    }
}
