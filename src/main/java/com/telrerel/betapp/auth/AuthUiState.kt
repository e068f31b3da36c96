/*
 * Progress of one login or registration request: Idle before any, Loading while it runs, then
 * Success or Error.
 */
package com.telrerel.betapp.auth

import com.telrerel.betapp.data.model.ErrorResponse
import com.telrerel.betapp.data.model.User

sealed class AuthUiState {
    data object Idle : AuthUiState()
    data object Loading : AuthUiState()
    data class Success(val user: User, val token: String) : AuthUiState()
    data class Error(val error: ErrorResponse) : AuthUiState()
}
