/*
 * Home screen states: Success carries an untyped response, and Error carries a structured
 * ErrorResponse instead of a string.
 */
package com.telrerel.betapp.ui.viewmodel

import com.telrerel.betapp.data.model.ErrorResponse

sealed class HomeUiState {
    data object Idle: HomeUiState()
    data object Loading: HomeUiState()
    data class Success(val response: Any?): HomeUiState()
    data class Error(val message: ErrorResponse): HomeUiState()
}
