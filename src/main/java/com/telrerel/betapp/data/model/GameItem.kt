/*
 * Holds one game entry decoded from JSON by kotlinx.serialization, with each snake_case key mapped
 * to a nullable field that defaults to null, so a missing key decodes to null instead of failing.
 * The computed properties all go through gameStatus, which is derived only from bettingStatus;
 * status and historyStatus play no part in them.
 */
package com.telrerel.betapp.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// ── Game Item Model ───────────────────────────────────────────────────────────

@Serializable
data class GameItem(
    // Identity
    @SerialName("game_id")             val gameId: Int? = null,
    @SerialName("game_name")           val gameName: String? = null,
    @SerialName("game_code")           val gameCode: String? = null,
    @SerialName("game_type_id")        val gameTypeId: Int? = null,
    @SerialName("type_name")           val typeName: String? = null,
    @SerialName("type_code")           val typeCode: String? = null,

    // Market info
    @SerialName("market_type")         val marketType: String? = null,
    @SerialName("min_points")          val minPoints: Int? = null,
    @SerialName("max_points")          val maxPoints: Int? = null,
    @SerialName("winning_multiplier")  val winningMultiplier: String? = null,
    @SerialName("is_active")           val isActive: Boolean? = null,
    @SerialName("description")         val description: String? = null,

    // Market times
    @SerialName("status")             val status: String? = null,
    @SerialName("open_time")           val openTime: String? = null,
    @SerialName("close_time")          val closeTime: String? = null,
    @SerialName("open_bet_close_time") val openBetCloseTime: String? = null,
    @SerialName("close_bet_close_time") val closeBetCloseTime: String? = null,

    // Result
    @SerialName("today_result")       val todayResult: String? = null,

    // Betting state
    @SerialName("history_status")     val historyStatus: String? = null,
    @SerialName("betting_status")      val bettingStatus: String? = null,
    @SerialName("is_open_betting")     val isOpenBetting: Boolean? = null,
    @SerialName("is_close_betting")    val isCloseBetting: Boolean? = null,
    @SerialName("created_at")          val createdAt: String? = null,
) {
    // Computed helpers derived from bettingStatus
    val gameStatus: GameStatus
        get() = GameStatus.fromApiValue(bettingStatus)

    // Recomputed on every read: bettingStatus is passed through GameStatus.fromApiValue, and only
    // an OPEN result gives true, so every other GameStatus gives false.
    val isPlayable: Boolean
        get() = gameStatus == GameStatus.OPEN

    // Comes from the same derived GameStatus, so for a given bettingStatus it always agrees with
    // isPlayable and statusColor.
    val statusDisplayText: String
        get() = gameStatus.displayText

    // Uses the fully qualified Compose Color type, so this model class depends on
    // androidx.compose.ui.graphics.
    val statusColor: androidx.compose.ui.graphics.Color
        get() = gameStatus.color
}
