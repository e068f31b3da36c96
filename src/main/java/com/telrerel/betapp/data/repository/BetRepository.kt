/*
 * Builds bid requests from plain arguments, sends them through ApiService and returns a Result. A
 * single bid goes out as one PlaceBidRequest, while bulk bids are copied field by field from
 * BulkBidRequest into BulkBid items under one game id. Any response that arrives is wrapped as
 * success without looking at its contents, so only thrown exceptions become failures. Both paths
 * turn errors into a plain Exception that holds just the text from ErrorHandler and log it under
 * the BetRepository tag, so callers lose the original exception type.
 */
package com.telrerel.betapp.data.repository

import android.util.Log
import com.telrerel.betapp.data.api.ApiService
import com.telrerel.betapp.data.model.BulkBid
import com.telrerel.betapp.data.model.PlaceBidRequest
import com.telrerel.betapp.data.model.PlaceBidResponse
import com.telrerel.betapp.data.model.PlaceBulkBidsRequest
import com.telrerel.betapp.data.utils.ErrorHandler
import retrofit2.HttpException

class BetRepository(private val apiService: ApiService) {

    suspend fun placeSingleBid(
        gameId: Int,
        gameTypeId: Int,
        marketType: String,
        bidNumber: String,
        points: Int
    ): Result<PlaceBidResponse> {
        return try {
            val request = PlaceBidRequest(
                gameId = gameId,
                gameTypeId = gameTypeId,
                marketType = marketType,
                bidNumber = bidNumber,
                points = points
            )

            val response = apiService.placeSingleBid(request)
            Result.success(response)
        } catch (e: HttpException) {
            // HttpException is handled first because it is also an Exception, and its text comes
            // from parseHttpException rather than getErrorMessage.
            val errorMessage = ErrorHandler.parseHttpException(e)
            Log.e("BetRepository", "HTTP Error: $errorMessage")
            Result.failure(Exception(errorMessage))
        } catch (e: Exception) {
            val errorMessage = ErrorHandler.getErrorMessage(e)
            Log.e("BetRepository", "Error: $errorMessage")
            Result.failure(Exception(errorMessage))
        }
    }

    suspend fun placeBulkBids(
        gameId: Int,
        bids: List<BulkBidRequest>
    ): Result<PlaceBidResponse> {
        return try {
            // An empty list maps to an empty bids list and is still sent, since no local check is
            // made on count, points or bid numbers.
            val bulkBids = bids.map { bid ->
                BulkBid(
                    gameTypeId = bid.gameTypeId,
                    marketType = bid.marketType,
                    bidNumber = bid.bidNumber,
                    points = bid.points
                )
            }

            val request = PlaceBulkBidsRequest(
                gameId = gameId,
                bids = bulkBids
            )

            val response = apiService.placeBulkBids(request)
            Result.success(response)
        } catch (e: HttpException) {
            val errorMessage = ErrorHandler.parseHttpException(e)
            Log.e("BetRepository", "HTTP Error: $errorMessage")
            Result.failure(Exception(errorMessage))
        } catch (e: Exception) {
            val errorMessage = ErrorHandler.getErrorMessage(e)
            Log.e("BetRepository", "Error: $errorMessage")
            Result.failure(Exception(errorMessage))
        }
    }
}
