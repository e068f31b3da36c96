package com.telrerel.betapp.auth

/**
 * The login form's fields and their validation messages; a null error means the field passes.
 */
data class LoginFormState(
    val phoneNumber: String = "",
    val password: String = "",
    val phoneNumberError: String? = null,
    val passwordError: String? = null,
    val isFormValid: Boolean = false
)
