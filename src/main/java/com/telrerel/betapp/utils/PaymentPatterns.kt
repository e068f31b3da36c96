/*
 * Maps each PaymentError case to a message for the user, filling in the case's reason, app name,
 * UPI ID or message where it has one.
 */
package com.telrerel.betapp.utils

/**
 * Error message formatter
 */
fun PaymentError.toUserMessage(): String {
    // The when has no else branch, so a new PaymentError subtype fails to compile until it gets a
    // message here.
    return when (this) {
        is PaymentError.NoAppsInstalled -> "No UPI payment apps found. Please install Google Pay or PhonePe."
        is PaymentError.InvalidAmount -> "Invalid amount: $reason"
        is PaymentError.AppLaunchFailed -> "Failed to launch $appName. Please try another app."
        is PaymentError.InvalidUPIId -> "Invalid UPI ID format: $upiId"
        is PaymentError.NetworkError -> "Network error. Please check your internet connection."
        is PaymentError.UnknownError -> "Something went wrong: $message"
    }
}
