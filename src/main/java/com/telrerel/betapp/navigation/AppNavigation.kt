/*
 * Builds the app's navigation graph with Jetpack Compose Navigation, starting at the Landing
 * route. Each destination maps a route pattern to a screen composable, and some patterns carry
 * optional query arguments with typed defaults. Every screen receives the same NavController, so
 * all navigate and popBackStack calls act on one back stack. The Landing destination also gets a
 * logout callback backed by an AuthViewModel taken from the current Koin scope.
 */
package com.telrerel.betapp.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import androidx.savedstate.read
import com.telrerel.betapp.data.datastore.LanguageDataStore
import com.telrerel.betapp.data.datastore.ThemeDataStore
import com.telrerel.betapp.ui.screens.GameDetailsScreen
import com.telrerel.betapp.ui.screens.GameTypeScreen
import com.telrerel.betapp.ui.screens.HomeScreen
import com.telrerel.betapp.ui.screens.PaymentScreen
import com.telrerel.betapp.ui.screens.PaymentSubmissionScreen
import com.telrerel.betapp.ui.screens.WithdrawFundScreen
import com.telrerel.betapp.ui.viewmodel.AuthViewModel
import org.koin.compose.currentKoinScope

/**
 * Both data stores default to null; without a theme store the Landing destination draws nothing.
 */
@Composable
fun AppNavigation(
    themeDataStore: ThemeDataStore? = null,
    languageDataStore: LanguageDataStore? = null
) {
    // Remembered so the controller and its back stack survive recomposition.
    val navController = rememberNavController()
    
    // Get authViewModel for logout
    val scope = currentKoinScope()
    // Keyed on the Koin scope, so the view model is looked up once per scope rather than on every
    // recomposition.
    val authViewModel = remember(scope) { scope.get<AuthViewModel>() }

    NavHost(
        navController = navController,
        startDestination = Screen.Landing.route
    ) {
        composable(Screen.Landing.route) {
            // The language store is passed through even when null; only the theme store gates this
            // screen.
            themeDataStore?.let {
                MainNavigationScreen(
                    navController = navController,
                    themeDataStore = it,
                    languageDataStore = languageDataStore,
                    onLogout = {
                        authViewModel.logout()
                    }
                )
            }
        }

        composable(Screen.Home.route) {
            HomeScreen(navController = navController)
        }

        composable(Screen.Payment.route) {
            PaymentScreen(
                navController = navController,
                onBack = { navController.popBackStack() },
                onDone = { navController.navigate("payment_submission") }
            )
        }

        composable(Screen.Withdraw.route) {
            WithdrawFundScreen(navController = navController)
        }

        composable(
            route = "payment_submission?amount={amount}",
            arguments = listOf(
                navArgument("amount") {
                    type = NavType.StringType
                    // A missing amount yields an empty string; the ?: "" below also covers a null
                    // arguments bundle.
                    defaultValue = ""
                }
            )
        ) { backStackEntry ->
            val amount = backStackEntry.arguments?.getString("amount") ?: ""
            PaymentSubmissionScreen(navController = navController, initialAmount = amount)
        }

        composable(
            route = "${Screen.GameType.route}?title={title}&gameId={gameId}&isOpenSessionActive={isOpenSessionActive}&isCloseSessionActive={isCloseSessionActive}",
            arguments = listOf(
                navArgument("title") {
                    type = NavType.StringType
                    defaultValue = ""
                },
                navArgument("gameId") {
                    type = NavType.StringType
                    defaultValue = ""
                },
                navArgument("isOpenSessionActive") {
                    // BoolType reads the text "true" or "false" from the route into a Boolean.
                    type = NavType.BoolType
                    defaultValue = false
                },
                navArgument("isCloseSessionActive") {
                    type = NavType.BoolType
                    defaultValue = false
                }
            )
        ) { backStackEntry ->
            val title = backStackEntry.arguments?.getString("title") ?: ""
            // gameId stays a String on this screen, unlike the integer gameId of the details
            // route.
            val gameId = backStackEntry.arguments?.getString("gameId") ?: ""
            val isOpenSessionActive = backStackEntry.arguments?.getBoolean("isOpenSessionActive") ?: false
            val isCloseSessionActive = backStackEntry.arguments?.getBoolean("isCloseSessionActive") ?: false
            GameTypeScreen(
                title = title, 
                gameId = gameId, 
                navController = navController,
                isOpenSessionActive = isOpenSessionActive,
                isCloseSessionActive = isCloseSessionActive
            )
        }

        composable(
            route = "${Screen.GameDetails.route}?title={title}&gameType={gameType}&gameId={gameId}&gameTypeId={gameTypeId}",
            arguments = listOf(
                navArgument("title") {
                    type = NavType.StringType
                    defaultValue = ""
                },
                navArgument("gameType") {
                    type = NavType.StringType
                    defaultValue = ""
                },
                navArgument("gameId") {
                    // As an IntType, gameId in the route text must parse as an integer for this
                    // destination.
                    type = NavType.IntType
                    defaultValue = 1
                },
                navArgument("gameTypeId") {
                    type = NavType.IntType
                    defaultValue = 1
                }
            )
        ) { backStackEntry ->
            val title = backStackEntry.arguments?.getString("title") ?: ""
            val gameType = backStackEntry.arguments?.getString("gameType") ?: ""
            // getIntOrNull returns null when the key is absent, and the ?: 1 then gives the same
            // value as the declared default, so a missing bundle or key both end up as 1.
            val gameId = backStackEntry.arguments?.read { getIntOrNull("gameId") } ?: 1
            val gameTypeId = backStackEntry.arguments?.read { getIntOrNull("gameTypeId") } ?: 1
            // Only the parsed values reach the screen; the raw route text is not passed on.
            GameDetailsScreen(
                title = title, 
                gameType = gameType, 
                gameId = gameId,
                gameTypeId = gameTypeId,
                navController = navController
            )
        }

    }
}
