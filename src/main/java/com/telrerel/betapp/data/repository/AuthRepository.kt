/*
 * Wraps the ApiService login, register and logout calls so each one returns a Result rather than
 * throwing. Every method sorts the outcome three ways: a body with success true becomes the
 * success value, a body with success false becomes an ApiException with statusCode 0 and the
 * server's message, and a thrown HttpException goes through toApiException. Any other exception is
 * passed on unchanged as the failure. The class holds no state of its own, so the calls need no
 * particular order.
 */
package com.telrerel.betapp.data.repository

import com.telrerel.betapp.data.api.ApiException
import com.telrerel.betapp.data.api.ApiService
import com.telrerel.betapp.data.api.toApiException
import com.telrerel.betapp.data.model.LoginRequest
import com.telrerel.betapp.data.model.LoginResponse
import com.telrerel.betapp.data.model.LogoutResponse
import com.telrerel.betapp.data.model.RegisterRequest
import com.telrerel.betapp.data.model.RegisterResponse
import retrofit2.HttpException

class AuthRepository(private val apiService: ApiService) {

    /**
     * Sends the phone number and password as a LoginRequest, and callers get the response only
     * when its success flag is true.
     */
    suspend fun login(phoneNumber: String, password: String): Result<LoginResponse> {
        return try {
            val response = apiService.login(LoginRequest(phoneNumber, password))
            if (response.success) {
                Result.success(response)
            } else {
                Result.failure(ApiException(statusCode = 0, message = response.message))
            }
        } catch (e: HttpException) {
            Result.failure(e.toApiException())
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun register(username: String, phoneNumber: String, email: String, password: String): Result<RegisterResponse> {
        return try {
            val response = apiService.register(
                RegisterRequest(
                    username = username,
                    phoneNumber = phoneNumber,
                    email = email,
                    password = password
                )
            )
            if (response.success) {
                Result.success(response)
            } else {
                Result.failure(ApiException(statusCode = 0, message = response.message))
            }
        } catch (e: HttpException) {
            Result.failure(e.toApiException())
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun logout(): Result<LogoutResponse> {
        return try {
            val response = apiService.logout()
            if (response.success) {
                Result.success(response)
            } else {
                Result.failure(ApiException(statusCode = 0, message = response.message))
            }
        } catch (e: HttpException) {
            Result.failure(e.toApiException())
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
