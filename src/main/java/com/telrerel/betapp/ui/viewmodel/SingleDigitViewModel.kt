/*
 * Keeps a bet slip in two modes: EASY holds a list of bets that each carry a digit, points and a
 * bet type, while SPECIAL holds one points value per digit. The calculators and submitBets read
 * currentMode on each call to pick a store, so switching modes keeps the other store's contents.
 */
package com.telrerel.betapp.ui.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SingleDigitViewModel : ViewModel() {
    // shared state
    private val _currentMode = mutableStateOf(GameMode.EASY)
    /**
     * Writes through this MutableState act the same as setMode.
     */
    val currentMode: MutableState<GameMode> = _currentMode

    // shared bet type
    private val _selectedBetType = mutableStateOf(BetType.CLOSE)
    val selectedBetType: MutableState<BetType> = _selectedBetType

    // === EASY MODE STATE ===
    private val _bets = mutableStateListOf<SingleDigitBet>()
    val bets: List<SingleDigitBet> = _bets

    // === SPECIAL MODE STATE ===
    private val _specialModeSelections = mutableStateMapOf<String, Int>()
    val specialModeSelections: Map<String, Int> = _specialModeSelections


    // ====== CALCULATORS ======

    fun getTotalBids(): Int = when (currentMode.value) {
        // Counts entries, so two bets on one digit count twice.
        GameMode.EASY -> bets.size
        GameMode.SPECIAL -> specialModeSelections.size
    }

    fun getTotalPoints(): Int = when (currentMode.value) {
        GameMode.EASY -> bets.sumOf { it.points }
        GameMode.SPECIAL -> specialModeSelections.values.sum()
    }

    // ===== ACTION METHODS =====

    fun setMode(mode: GameMode) {
        _currentMode.value = mode
    }

    fun setBetType(type: BetType) {
        _selectedBetType.value = type
    }

    /**
     * The bet type is captured now, so a later setBetType leaves bets already added unchanged.
     */
    fun addEasyModeBet(digit: String, points: Int) {
        if (digit.isNotEmpty() && points >= 5) {
            _bets.add(SingleDigitBet(digit = digit, points = points, type = selectedBetType.value))
        }
    }

    fun updateSpecialModeDigit(digit: String, points: Int) {
        // Values 1 to 4 match neither branch and keep any existing entry; for example, 3 leaves a
        // prior 10 for that digit in place.
        if (points >= 5) {
            _specialModeSelections[digit] = points
        } else if (points <= 0) {
            _specialModeSelections.remove(digit)
        }
    }

    fun setSpecialModeSelections(selections: Map<String, String>) {
        _specialModeSelections.clear()
        // Text that does not parse becomes 0 and is skipped; for example, "abc" adds nothing.
        selections.forEach { (digit, points) -> updateSpecialModeDigit(digit, points.toIntOrNull() ?: 0) }
    }

    fun removeBet(id: String) {
        _bets.removeIf { it.id == id }
    }

    fun clearSpecialMode() {
        _specialModeSelections.clear()
    }

    fun clearAll() {
        _bets.clear()
        _specialModeSelections.clear()
    }

    fun submitBets() {
        viewModelScope.launch {
            val finalToSubmitBets = when (currentMode.value) {
                GameMode.EASY -> bets
                // Special entries take the bet type selected at submission time.
                GameMode.SPECIAL -> specialModeSelections.map { (digit, pts) ->
                    SingleDigitBet(
                        digit = digit,
                        points = pts,
                        type = selectedBetType.value
                    )
                }
            }

            // Empties both modes, not only the submitted one.
            clearAll()
        }
    }
}
