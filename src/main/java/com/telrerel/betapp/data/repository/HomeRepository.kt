/*
 * Wraps the home screen's backend calls for games, the game types of one game and the wallet
 * balance, turning each into a Kotlin Result. Each method calls ApiService once and accepts the
 * response only when its success flag is exactly true. A reply that does not meet that check
 * becomes an ApiException with code 0. HTTP errors go through toApiException, and other exceptions
 * are returned as failures unchanged.
 */
package com.telrerel.betapp.data.repository

import com.telrerel.betapp.data.api.ApiException
import com.telrerel.betapp.data.api.ApiService
import com.telrerel.betapp.data.api.toApiException
import com.telrerel.betapp.data.model.GameTypeResponse
import com.telrerel.betapp.data.model.GamesResponse
import com.telrerel.betapp.data.model.WalletBalanceResponse
import retrofit2.HttpException

/**
 * Repository for home screen operations.
 * Handles API calls to fetch games, game types and the wallet balance from the backend.
 */
class HomeRepository(private val apiService: ApiService) {

    /**
     * Fetch all games for the home screen.
     */
    suspend fun getAllGames(): Result<GamesResponse> {
        return try {
            val response = apiService.getAllGames()
            // The flag is nullable, so a missing flag fails the same way false does.
            if (response.success == true) {
                Result.success(response)
            } else {
                // Code 0 is used because this failure comes from the response body, not an HTTP
                // status; a null message becomes an empty string.
                Result.failure(ApiException(0, response.message ?: ""))
            }
        } catch (e: HttpException) {
            // This catch comes before the general Exception catch so that non-2xx responses become
            // ApiException instead of a raw HttpException.
            Result.failure(e.toApiException())
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Fetch game types for a specific game.
     */
    suspend fun getGameTypes(gameId: String): Result<GameTypeResponse> {
        return try {
            // gameId is passed through unchecked, so an empty id still reaches the API.
            val response = apiService.getGameTypes(gameId) // API call
            if (response.success == true) {
                Result.success(response)
            } else {
                Result.failure(ApiException(0, response.message ?: ""))
            }
        } catch (e: HttpException) {
            Result.failure(e.toApiException())
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Fetch wallet balance
     */
    suspend fun getWalletBalance(): Result<WalletBalanceResponse> {
        return try {
            val response = apiService.getBalance()
            if (response.success == true) {
                Result.success(response)
            } else {
                Result.failure(ApiException(0, response.message ?: ""))
            }
        } catch (e: HttpException) {
            Result.failure(e.toApiException())
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

}
