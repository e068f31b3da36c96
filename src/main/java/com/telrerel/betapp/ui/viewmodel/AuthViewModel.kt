/*
 * Drives the login, registration and logout screens through StateFlows that the UI collects. The
 * login and register status flows move from Idle to Loading and then to Success or Error, and the
 * form flow is rebuilt with validation messages on every field change. The auth flow holds the
 * signed-in user's token and identity. Repository calls run in viewModelScope, so their results
 * arrive after login, register or logout has already returned. Login saves the session before it
 * publishes Success. A successful logout clears the session and resets every flow except
 * registerUiState.
 */
package com.telrerel.betapp.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telrerel.betapp.auth.AuthState
import com.telrerel.betapp.auth.AuthUiState
import com.telrerel.betapp.auth.LoginFormState
import com.telrerel.betapp.data.model.ErrorResponse
import com.telrerel.betapp.data.repository.AuthRepository
import com.telrerel.betapp.data.repository.SessionRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AuthViewModel(
    private val authRepository: AuthRepository,
    val sessionRepository: SessionRepository
) : ViewModel() {

    private val _loginUiState = MutableStateFlow<AuthUiState>(AuthUiState.Idle)
    val loginUiState: StateFlow<AuthUiState> = _loginUiState.asStateFlow()

    private val _registerUiState = MutableStateFlow<AuthUiState>(AuthUiState.Idle)
    val registerUiState: StateFlow<AuthUiState> = _registerUiState.asStateFlow()

    private val _loginFormState = MutableStateFlow(LoginFormState())
    val loginFormState: StateFlow<LoginFormState> = _loginFormState.asStateFlow()

    private val _authState = MutableStateFlow(AuthState())
    val authState: StateFlow<AuthState> = _authState.asStateFlow()

    fun updatePhoneNumber(phoneNumber: String) {
        // isFormValid combines the new phone number with the stored password and the stored
        // passwordError, so an earlier password error still blocks the form. For example, phone
        // "0123456789" with password "abc" stays invalid.
        _loginFormState.update { currentState ->
            currentState.copy(
                phoneNumber = phoneNumber,
                phoneNumberError = validatePhoneNumber(phoneNumber),
                isFormValid = phoneNumber.isNotEmpty() &&
                        currentState.password.isNotEmpty() &&
                        validatePhoneNumber(phoneNumber) == null &&
                        currentState.passwordError == null
            )
        }
    }

    fun updatePassword(password: String) {
        // This mirrors updatePhoneNumber. Only the password is revalidated here, and the phone
        // side relies on the error stored by the last updatePhoneNumber call.
        _loginFormState.update { currentState ->
            currentState.copy(
                password = password,
                passwordError = validatePassword(password),
                isFormValid = currentState.phoneNumber.isNotEmpty() &&
                        password.isNotEmpty() &&
                        currentState.phoneNumberError == null &&
                        validatePassword(password) == null
            )
        }
    }

    /**
     * The credentials come in as arguments rather than from loginFormState, so isFormValid is not
     * checked here. Loading is set synchronously, before the coroutine starts. Any failure is
     * wrapped with a fixed "false" first field and the exception message, or a fallback text when
     * the message is null.
     */
    fun login(phoneNumber: String, password: String) {
        _loginUiState.value = AuthUiState.Loading

        viewModelScope.launch {
            authRepository.login(phoneNumber = phoneNumber, password = password)
                .onSuccess { response ->
                    sessionRepository.saveSession(loginResponse = response)
                    // saveSession runs before this update. A missing email becomes an empty
                    // string.
                    _authState.update { currentState ->
                        currentState.copy(
                            isAuthenticated = true,
                            email = response.data.user.email ?: "",
                            token = response.data.token,
                            userId = response.data.user.userId,
                            username = response.data.user.username
                        )
                    }
                    // Success is published last, so an observer reacting to it already sees
                    // isAuthenticated set in authState.
                    _loginUiState.value = AuthUiState.Success(
                        user = response.data.user,
                        token = response.data.token
                    )
                }
                .onFailure { exception ->
                    _loginUiState.value = AuthUiState.Error(
                        error = ErrorResponse(
                            "false",
                            exception.message ?: "An unexpected error occurred"
                        )
                    )
                }
        }
    }

    /**
     * On failure, the session, authState and the form are left as they were, and the error is
     * reported through loginUiState.
     */
    fun logout() {
        viewModelScope.launch {
            authRepository.logout()
                .onSuccess {
                    sessionRepository.clearSession()
                    _authState.value = AuthState()
                    _loginFormState.value = LoginFormState()
                    _loginUiState.value = AuthUiState.Idle
                }
                .onFailure { exception ->
                    _loginUiState.value = AuthUiState.Error(
                        error = ErrorResponse(
                            "false",
                            exception.message ?: "An unexpected error occurred"
                        )
                    )
                }
        }
    }

    /**
     * Unlike login, a successful registration marks the user authenticated in authState but never
     * calls saveSession. Its progress is reported on registerUiState instead of loginUiState.
     */
    fun register(username: String, phoneNumber: String, email: String, password: String) {
        _registerUiState.value = AuthUiState.Loading

        viewModelScope.launch {
            authRepository.register(
                username = username,
                phoneNumber = phoneNumber,
                email = email,
                password = password
            ).onSuccess { response ->
                _authState.update { currentState ->
                    currentState.copy(
                        isAuthenticated = true,
                        email = response.data.user.email ?: "",
                        token = response.data.token,
                        userId = response.data.user.userId,
                        username = response.data.user.username
                    )
                }
                _registerUiState.value = AuthUiState.Success(
                    user = response.data.user,
                    token = response.data.token
                )
            }.onFailure { exception ->
                _registerUiState.value = AuthUiState.Error(
                    error = ErrorResponse(
                        "false",
                        exception.message ?: "An unexpected error occurred"
                    )
                )
            }
        }
    }


    /**
     * Clears only the form and the login status. authState and the saved session are kept, so a
     * signed-in user stays signed in.
     */
    fun resetLoginState() {
        _loginFormState.value = LoginFormState()
        _loginUiState.value = AuthUiState.Idle
    }

    /**
     * The checks run in order and return the first failing message, or null when the number is
     * valid. "12345" fails on length, while "12345abcde" passes the length check and fails the
     * digit check.
     */
    private fun validatePhoneNumber(phoneNumber: String): String? {
        return when {
            phoneNumber.isEmpty() -> "Phone number is required"
            phoneNumber.length < 10 -> "Phone number must be at least 10 digits"
            !phoneNumber.all { it.isDigit() } -> "Phone number must contain only digits"
            else -> null
        }
    }

    /**
     * Only the length is checked. Any 8 or more characters pass, so "abcdefgh" returns null.
     */
    private fun validatePassword(password: String): String? {
        return when {
            password.isEmpty() -> "Password is required"
            password.length < 8 -> "Password must be at least 8 characters"
            else -> null
        }
    }
}
