/*
 * Declares the endpoints that Retrofit turns into suspending HTTP calls, each returning its parsed
 * response type. The paths are relative, so they resolve against the base URL of whatever Retrofit
 * instance builds this interface. The endpoints cover authentication, games, bids, wallet, reports
 * and deposits. Several methods share a path and differ only in their query parameters or request
 * encoding.
 */
package com.telrerel.betapp.data.api

import com.telrerel.betapp.data.model.AddBalanceRequest
import com.telrerel.betapp.data.model.AllBidsResponse
import com.telrerel.betapp.data.model.AllWinHistory
import com.telrerel.betapp.data.model.BidHistoryResponse
import com.telrerel.betapp.data.model.DepositResponse
import com.telrerel.betapp.data.model.DepositsResponse
import com.telrerel.betapp.data.model.FilteredBidsResponse
import com.telrerel.betapp.data.model.GameTypeResponse
import com.telrerel.betapp.data.model.GamesResponse
import com.telrerel.betapp.data.model.LoginRequest
import com.telrerel.betapp.data.model.LoginResponse
import com.telrerel.betapp.data.model.LogoutResponse
import com.telrerel.betapp.data.model.PlaceBidRequest
import com.telrerel.betapp.data.model.PlaceBidResponse
import com.telrerel.betapp.data.model.PlaceBulkBidsRequest
import com.telrerel.betapp.data.model.RegisterRequest
import com.telrerel.betapp.data.model.RegisterResponse
import com.telrerel.betapp.data.model.TransactionsResponse
import com.telrerel.betapp.data.model.WalletBalanceResponse
import com.telrerel.betapp.data.model.WinHistoryPaginatedResponse
import com.telrerel.betapp.data.model.WithdrawRequest
import com.telrerel.betapp.data.model.WithdrawResponse
import com.telrerel.betapp.data.model.WithdrawalsResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit API Service Interface
 */
interface ApiService {

    // ========== Authentication Endpoints ==========

    @POST("register")
    suspend fun register(@Body request: RegisterRequest): RegisterResponse

    @POST("login")
    suspend fun login(@Body request: LoginRequest): LoginResponse

    /**
     * Takes no body or parameters, so the call identifies the session only through whatever the
     * HTTP client adds.
     */
    @POST("logout")
    suspend fun logout(): LogoutResponse
    
    // ========== Game Endpoints ==========

    @GET("games")
    suspend fun getAllGames(): GamesResponse
    
    /**
     * The gameId value fills the {gameId} path segment, and with no argument the call requests
     * games/1/types.
     */
    @GET("games/{gameId}/types")
    suspend fun getGameTypes(@Path("gameId") gameId: String = "1"): GameTypeResponse
    
    // ========== Bidding Endpoints ==========

    @POST("bids")
    suspend fun placeSingleBid(@Body request: PlaceBidRequest): PlaceBidResponse
    
    /**
     * Returns the same PlaceBidResponse type as placeSingleBid.
     */
    @POST("bids/bulk")
    suspend fun placeBulkBids(@Body request: PlaceBulkBidsRequest): PlaceBidResponse

    /**
     * Shares the "bids" path with getFilteredBids, and the default sends bids?all=true.
     */
    @GET("bids")
    suspend fun getAllBids(
        @Query("all") all: Boolean = true
    ): AllBidsResponse
    
    /**
     * Retrofit leaves out null query parameters, so the defaults send only bids?page=1. For
     * example, status="won" and gameId=3 send bids?status=won&game_id=3&page=1.
     */
    @GET("bids")
    suspend fun getFilteredBids(
        @Query("status") status: String? = null,
        @Query("game_id") gameId: Int? = null,
        @Query("date") date: String? = null,
        @Query("page") page: Int = 1
    ): FilteredBidsResponse
    
    // ========== Wallet Endpoints ==========

    @GET("wallet/balance")
    suspend fun getBalance(): WalletBalanceResponse

    @POST("wallet/withdraw")
    suspend fun submitWithdraw(@Body request: WithdrawRequest): WithdrawResponse

    /**
     * Pages start at 1, which is also the default.
     */
    @GET("wallet/transactions")
    suspend fun getTransactions(@Query("page") page: Int = 1): TransactionsResponse
    
    // ========== Bid Report Endpoints ==========
    
    @GET("bids/game/{gameId}")
    suspend fun getBidHistory(
        @Path("gameId") gameId: String,
        @Query("date") date: String
    ): BidHistoryResponse
    
    // ========== Win Report Endpoints ==========
    
    @GET("bids/wins")
    suspend fun getWinHistory(
        @Query("all") all: Boolean = true
    ): AllWinHistory
    
    /**
     * Overloads the all= form on the same path. Kotlin picks the overload by argument type or
     * name, so page=2 selects this paginated version.
     */
    @GET("bids/wins")
    suspend fun getWinHistory(
        @Query("page") page: Int = 1
    ): WinHistoryPaginatedResponse

    /**
     * Paginated like the other list endpoints, with page defaulting to 1.
     */
    @GET("wallet/withdrawals")
    suspend fun getWithdrawals(
        @Query("page") page: Int = 1
    ): WithdrawalsResponse
    
    // ========== Deposit Endpoints ==========

    @POST("payment/add-balance")
    suspend fun submitDeposit(
        @Body request: AddBalanceRequest
    ): DepositResponse

    @Multipart
    @POST("deposits")
    suspend fun submitDeposit(
        @Part("amount") amount: RequestBody,
        @Part("payment_method") paymentMethod: RequestBody,
        @Part("transaction_id") transactionId: RequestBody,
        @Part("utr_number") utrNumber: RequestBody,
        @Part("user_remarks") userRemarks: RequestBody,
        @Part screenshot: MultipartBody.Part? = null
    ): DepositResponse

    /**
     * Uses the same "deposits" path as the multipart POST, but as a paged GET.
     */
    @GET("deposits")
    suspend fun getDeposits(
        @Query("page") page: Int = 1
    ): DepositsResponse
}
