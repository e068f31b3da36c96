/*
 * A closed set of six payment failure causes, so a when over it can be exhaustive. The two objects
 * carry no details, while the data classes carry a reason, UPI ID, app and exception, or message.
 */
package com.telrerel.betapp.utils

sealed class PaymentError {
    object NoAppsInstalled : PaymentError()
    data class InvalidAmount(val reason: String) : PaymentError()
    data class InvalidUPIId(val upiId: String) : PaymentError()
    data class AppLaunchFailed(val appName: String, val exception: Exception) : PaymentError()
    data class UnknownError(val message: String) : PaymentError()
    object NetworkError : PaymentError()
}
