/*
 * Gives each screen one object holding its route string; sealing lets a when over Screen be
 * exhaustive.
 */
package com.telrerel.betapp.navigation

sealed class Screen(val route: String) {
    object Landing : Screen("landing")
    object Home : Screen("home")
    object GameDetails : Screen("gameDetails")
    object GameType : Screen("gameType")
    object Withdraw : Screen("withdraw")
    object Payment : Screen("payment")
}
