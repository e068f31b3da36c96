/*
 * Submits a deposit, with an optional screenshot, as a multipart request and reports progress
 * through a state flow. submitDeposit sets Loading and wraps each text field as a plain-text body.
 * It copies the screenshot into a cache file through uriToFile, then calls the API. It then sets
 * Success or Error from the response or from a thrown exception. The copied file is deleted in
 * finally whatever the outcome, and resetState puts the flow back to Idle so the screen can start
 * again.
 */
package com.telrerel.betapp.ui.viewmodel

import android.content.Context
import android.net.Uri
import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.telrerel.betapp.data.api.ApiService

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class PaymentSubmissionViewModel(
    private val apiService: ApiService,
) : ViewModel() {

    /**
     * Only this class writes the state; observers read submissionState, a read-only view of the
     * same flow, which starts at Idle.
     */
    private val _submissionState = MutableStateFlow<PaymentSubmissionState>(PaymentSubmissionState.Idle)
    val submissionState: StateFlow<PaymentSubmissionState> = _submissionState.asStateFlow()

    fun submitDeposit(
        context: Context,
        amount: String,
        paymentMethod: String,
        transactionId: String,
        utrNumber: String,
        userRemarks: String,
        screenshotUri: Uri?
    ) {
        // Runs in viewModelScope, so the work stops if the ViewModel is cleared; each call
        // launches its own coroutine, and whichever finishes last sets the final state.
        viewModelScope.launch {
            _submissionState.value = PaymentSubmissionState.Loading
            // Declared outside try so finally can still see the copy when the API call throws.
            var screenshotFile: File? = null

            try {
                Log.d("PaymentSubmission", "Starting deposit submission")
                Log.d("PaymentSubmission", "Amount: $amount, TxnId: $transactionId, UTR: $utrNumber")

                // Create RequestBody for text fields
                val amountRequestBody = amount.toRequestBody("text/plain".toMediaType())
                val paymentMethodRequestBody = paymentMethod.toRequestBody("text/plain".toMediaType())
                val transactionIdRequestBody = transactionId.toRequestBody("text/plain".toMediaType())
                val utrNumberRequestBody = utrNumber.toRequestBody("text/plain".toMediaType())
                val userRemarksRequestBody = userRemarks.toRequestBody("text/plain".toMediaType())

                // Convert URI to File and create MultipartBody.Part
                val screenshotPart = screenshotUri?.let { uri ->
                val file = withContext(Dispatchers.IO) { uriToFile(context, uri) }.also { screenshotFile = it }
                // The screenshot is first copied into a cache file, off the main thread, because
                // asRequestBody takes a File, not a content Uri. The copy is deleted once the
                // submission ends.
                val requestFile = file.asRequestBody("image/*".toMediaType())
                Log.d("PaymentSubmission", "Screenshot file: ${file.name}, Size: ${file.length()} bytes")
                MultipartBody.Part.createFormData(
                    "payment_screenshot",
                    file.name,
                    requestFile
                )
                }

                // Make API call
                val response = apiService.submitDeposit(
                    amount = amountRequestBody,
                    paymentMethod = paymentMethodRequestBody,
                    transactionId = transactionIdRequestBody,
                    utrNumber = utrNumberRequestBody,
                    userRemarks = userRemarksRequestBody,
                    screenshot = screenshotPart
                )

                // The response's success flag alone picks Success or Error; a null message falls
                // back to a fixed text in either case.
                if (response.success) {
                    Log.d("PaymentSubmission", "Deposit submitted successfully")
                    _submissionState.value = PaymentSubmissionState.Success(
                        response.message ?: "Payment submitted successfully"
                    )
                } else {
                    Log.e("PaymentSubmission", "API returned error: ${response.message}")
                    _submissionState.value = PaymentSubmissionState.Error(
                        response.message ?: "Failed to submit payment"
                    )
                }

            } catch (e: Exception) {
                // Exceptions raised while copying the screenshot or during the API call end up
                // here and become Error, using the exception message when there is one.
                Log.e("PaymentSubmission", "Error submitting deposit: ${e.message}", e)
                _submissionState.value = PaymentSubmissionState.Error(
                    e.message ?: "Unknown error occurred while submitting payment"
                )
            } finally {
                // Runs after success, error and exception alike; with no screenshot the variable
                // stays null and nothing is deleted.
                screenshotFile?.delete()
            }
        }
    }

    private fun uriToFile(context: Context, uri: Uri): File {
        // The time in milliseconds makes the name, and the name always ends in .jpg whatever the
        // source image type is.
        val file = File(context.cacheDir, "payment_screenshot_${System.currentTimeMillis()}.jpg")

        // If the resolver returns no stream, nothing is copied and the returned File points at a
        // file that was never written.
        context.contentResolver.openInputStream(uri)?.use { input ->
            FileOutputStream(file).use { output ->
                input.copyTo(output)
            }
        }

        return file
    }

    /**
     * Call this after a result has been handled so the next submission starts from Idle.
     */
    fun resetState() {
        _submissionState.value = PaymentSubmissionState.Idle
    }
}
