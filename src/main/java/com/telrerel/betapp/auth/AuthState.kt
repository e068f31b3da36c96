package com.telrerel.betapp.auth

/**
 * Who is signed in, as the last login or registration reported it; the defaults mean signed out.
 */
data class AuthState(
    val isAuthenticated: Boolean = false,
    val email: String = "",
    val token: String = "",
    val userId: Int? = null,
    val username: String? = null
)
