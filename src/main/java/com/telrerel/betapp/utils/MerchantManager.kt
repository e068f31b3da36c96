/*
 * Looks up fixed UPI merchant settings for each MerchantType in an in-memory map. The map is built
 * once, when the object is first used, and nothing changes it afterwards.
 */
package com.telrerel.betapp.utils

object MerchantManager {
    private val merchants = mapOf(
        MerchantType.GAME_FUNDS to MerchantConfig(
            type = MerchantType.GAME_FUNDS,
            upiId = "gamefunds@merchant",
            name = "BETAPP Game Funds",
            description = "Game fund deposit"
        ),
        MerchantType.TOURNAMENT_FEE to MerchantConfig(
            type = MerchantType.TOURNAMENT_FEE,
            upiId = "tournament@merchant",
            name = "BETAPP Tournament",
            description = "Tournament entry fee"
        ),
        MerchantType.WITHDRAWAL to MerchantConfig(
            type = MerchantType.WITHDRAWAL,
            upiId = "withdrawal@merchant",
            name = "BETAPP Withdrawal",
            description = "Withdrawal request"
        ),
        MerchantType.SUBSCRIPTION to MerchantConfig(
            type = MerchantType.SUBSCRIPTION,
            upiId = "subscription@merchant",
            name = "BETAPP Subscription",
            description = "Premium subscription"
        )
    )

    fun getMerchantConfig(type: MerchantType): MerchantConfig {
        // The map has an entry for all four MerchantType values, so the GAME_FUNDS fallback and
        // its !! are reached only for a type that has no entry.
        return merchants[type] ?: merchants[MerchantType.GAME_FUNDS]!!
    }

    fun getAllMerchants(): List<MerchantConfig> {
        // mapOf keeps insertion order, so the list runs GAME_FUNDS, TOURNAMENT_FEE, WITHDRAWAL,
        // SUBSCRIPTION. A new list is returned on each call.
        return merchants.values.toList()
    }
}
