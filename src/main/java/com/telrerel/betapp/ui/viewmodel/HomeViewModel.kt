package com.telrerel.betapp.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telrerel.betapp.data.model.ErrorResponse
import com.telrerel.betapp.data.model.GameActivityStatus
import com.telrerel.betapp.data.model.GameItem
import com.telrerel.betapp.data.model.GameTypeResponse
import com.telrerel.betapp.data.model.GamesResponse
import com.telrerel.betapp.data.repository.HomeRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class HomeViewModel(
    private val homeRepository: HomeRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow<HomeUiState>(HomeUiState.Idle)
    val uiState : StateFlow<HomeUiState> = _uiState.asStateFlow()

    // Game status tracking based on current time
    private val _gameStatusMap = MutableStateFlow<Map<Int, GameActivityStatus>>(emptyMap())
    val gameStatusMap: StateFlow<Map<Int, GameActivityStatus>> = _gameStatusMap.asStateFlow()

    // Store fetched game types for getting min/max points
    private val _gameTypes = MutableStateFlow<List<GameItem>>(emptyList())
    val gameTypes: StateFlow<List<GameItem>> = _gameTypes.asStateFlow()

    init {
        // Start periodic status updates
        startStatusUpdateTimer()
    }
    
    /**
     * Timer to refresh game statuses every minute based on current time.
     */
    private fun startStatusUpdateTimer() {
        // The loop runs until viewModelScope is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            while (true) {
                refreshGameStatuses()
                // Statuses can lag a window boundary by up to one minute.
                delay(60000) // Update every minute
            }
        }
    }
    
    /**
     * Refresh the status of all games based on current time.
     * This calculates the new status based on openTime, closeTime, etc.
     */
    private fun refreshGameStatuses() {
        val currentState = _uiState.value
        // Statuses are recomputed only while the state holds a GamesResponse. Once getGameTypes
        // replaces it, the last computed map stays as it is.
        if (currentState is HomeUiState.Success) {
            val response = currentState.response
            if (response is GamesResponse) {
                response.data?.let { games ->
                    val statusMap = mutableMapOf<Int, GameActivityStatus>()
                    games.forEach { game ->
                        val status = calculateGameActivityStatus(game)
                        // Games without an id all share key 0, so the last such game's status
                        // wins.
                        statusMap[game.gameId ?: 0] = status
                    }
                    _gameStatusMap.value = statusMap
                }
            }
        }
    }
    
    fun getAllGames () {
        _uiState.value = HomeUiState.Loading
        viewModelScope.launch {
            val result = homeRepository.getAllGames()
            if (result.isSuccess) {
                result.getOrThrow().let {
                    getAllGamesResponse ->
                    _uiState.value = HomeUiState.Success(getAllGamesResponse)
                    // Initialize game statuses after fetching games
                    refreshGameStatuses()
                }
            }
            // Checked separately because on success this is null and nothing is overwritten.
            result.exceptionOrNull()?.let { e ->
                _uiState.value = HomeUiState.Error(ErrorResponse(
                    status = "false", message = e.message ?: "An unexpected error occurred"
                ))
            }
        }
    }
    
    fun getGameTypes(gameId: String) {
        // Shares uiState with getAllGames, so this replaces any games response.
        _uiState.value = HomeUiState.Loading
        viewModelScope.launch {
            val result = homeRepository.getGameTypes(gameId)
            if (result.isSuccess) {
                result.getOrThrow().let { gameTypeResponse ->
                    _uiState.value = HomeUiState.Success(gameTypeResponse)
                    // Store game types for min/max points lookup
                    _gameTypes.value = gameTypeResponse.data ?: emptyList()
                }
            }
            result.exceptionOrNull()?.let { e ->
                _uiState.value = HomeUiState.Error(ErrorResponse(
                    status = "false", message = e.message ?: "An unexpected error occurred"
                ))
                // Clear the stored game types when the API fails; the Error stays for observers
                _gameTypes.value = emptyList()
            }
        }
    }
    
    /**
     * Clear the UI state and the stored game types.
     */
    fun resetState() {
        _uiState.value = HomeUiState.Idle
        _gameTypes.value = emptyList()
    }
    
    /**
     * Get the last computed activity status for a game.
     */
    fun getGameActivityStatus(gameId: Int): GameActivityStatus {
        // Unknown ids, and every id before the first games fetch, read as closed.
        return _gameStatusMap.value[gameId] ?: GameActivityStatus.CLOSED_FOR_TODAY
    }
    
    /**
     * Get minPoints and maxPoints for a specific game type.
     */
    fun getGameTypeMinMaxPoints(gameTypeId: Int): Pair<Int, Int> {
        val gameType = _gameTypes.value.find { it.gameTypeId == gameTypeId }
        // Falls back to 1 and 10000 when the type isn't loaded or a limit is null.
        return Pair(gameType?.minPoints ?: 1, gameType?.maxPoints ?: 10000)
    }
    
    /**
     * Calculate the game activity status based on current time and game schedule.
     * 
     * Status is determined by comparing current time with:
     * - openTime / openBetCloseTime
     * - closeTime / closeBetCloseTime
     */
    private fun calculateGameActivityStatus(game: GameItem): GameActivityStatus {
        // Uses the device's default time zone, so statuses follow local clock time.
        val currentTime = java.time.LocalTime.now()
        
        // Parse time strings (format: "HH:MM" or "HH:MM:SS")
        val openTime = game.openTime?.let { parseTimeString(it) }
        val openBetCloseTime = game.openBetCloseTime?.let { parseTimeString(it) }
        val closeTime = game.closeTime?.let { parseTimeString(it) }
        val closeBetCloseTime = game.closeBetCloseTime?.let { parseTimeString(it) }
        
        // The bet window is tested first, so if both windows contain the current time the result
        // is BET_RUNNING. A missing or unparseable time skips that window.
        return when {
            // Bet Running: Between openTime and openBetCloseTime
            openTime != null && openBetCloseTime != null &&
            (if (openBetCloseTime < openTime) {
                // Spans midnight; the end time itself is excluded
                currentTime >= openTime || currentTime < openBetCloseTime
            } else {
                // Here the end time counts as inside the window, unlike the midnight-spanning case
                // above.
                currentTime >= openTime && currentTime <= openBetCloseTime
            }) -> {
                GameActivityStatus.BET_RUNNING
            }
            
            // Close Running: Between closeTime and closeBetCloseTime
            closeTime != null && closeBetCloseTime != null &&
            (if (closeBetCloseTime < closeTime) {
                // Spans midnight
                currentTime >= closeTime || currentTime <= closeBetCloseTime
            } else {
                currentTime >= closeTime && currentTime <= closeBetCloseTime
            }) -> {
                GameActivityStatus.CLOSE_RUNNING
            }
            
            // Default: Closed for today
            else -> GameActivityStatus.CLOSED_FOR_TODAY
        }
    }
    
    /**
     * Parse a time string into LocalTime.
     * Supports formats: "HH:MM" or "HH:MM:SS"
     */
    private fun parseTimeString(timeString: String): java.time.LocalTime? {
        return try {
            val parts = timeString.split(":")
            // "HH:MM" gets seconds appended, e.g. "09:30" becomes "09:30:00". Any parse failure
            // yields null instead of throwing.
            val formattedTime = if (parts.size == 2) "$timeString:00" else timeString
            java.time.LocalTime.parse(formattedTime)
        } catch (e: Exception) {
            null
        }
    }
}
