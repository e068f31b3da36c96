package com.telrerel.betapp.utils

/**
 * Every value needs an entry in MerchantManager, or lookups fall back to GAME_FUNDS.
 */
enum class MerchantType {
    GAME_FUNDS,      // Game fund deposits
    TOURNAMENT_FEE,  // Tournament entry
    WITHDRAWAL,      // Withdrawal requests
    SUBSCRIPTION     // Subscription payments
}
