/*
 * Lists the states of choosing a UPI app: idle, loading, apps found, none installed with a default
 * message, payment started, or an error.
 */
package com.telrerel.betapp.ui.viewmodel

import com.telrerel.betapp.data.model.UPIApp

sealed class PaymentUiState {
    object Idle : PaymentUiState()
    object LoadingApps : PaymentUiState()
    object PaymentInitiated : PaymentUiState()
    data class AppsLoaded(val apps: List<UPIApp>) : PaymentUiState()
    data class NoAppsInstalled(val message: String = "No UPI apps found") : PaymentUiState()
    data class Error(val message: String) : PaymentUiState()
}
