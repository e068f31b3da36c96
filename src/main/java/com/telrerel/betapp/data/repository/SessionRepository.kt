package com.telrerel.betapp.data.repository

import com.telrerel.betapp.data.datastore.SessionDataStore
import com.telrerel.betapp.data.datastore.UserSession
import com.telrerel.betapp.data.model.LoginResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * Repository for managing the user's session.
 * Abstracts the data source (DataStore) from the rest of the app.
 */
class SessionRepository(
    private val sessionDataStore: SessionDataStore
    ) {

    /**
     * Flow to observe the user's session state.
     * Returns a Flow of UserSession objects representing the current session.
     */
    val userSession: Flow<UserSession> = sessionDataStore.userSession

    /**
     * The session as saved now, read once.
     */
    suspend fun getCurrentSession(): UserSession = userSession.first()

    /**
     * Builds the session from both the user data and the token of the login response.
     */
    suspend fun saveSession(loginResponse: LoginResponse) {
        val serverUser = loginResponse.data.user
        // Optional user fields missing from the server are stored as empty strings; userId is
        // always stored as text.
        val sessionToSave = UserSession(
            userId = serverUser.userId.toString(),
            username = serverUser.username ?: "",
            email = serverUser.email ?: "",
            phoneNumber = serverUser.phoneNumber ?: "",
            token = loginResponse.data.token,
            balance = serverUser.balance ?: "",
            status = serverUser.status ?: "",
            referralCode = serverUser.referralCode ?: "",
            createdAt = serverUser.createdAt ?: ""
        )
        sessionDataStore.saveUserSession(sessionToSave)
    }

    suspend fun clearSession() {
        sessionDataStore.clearSession()
    }

    suspend fun getToken(): String? {
        return sessionDataStore.getToken()
    }

    suspend fun isUserLoggedIn(): Boolean {
        return sessionDataStore.isUserLoggedIn()
    }

    /**
     * The balance is kept as text, matching how saveSession stores it.
     */
    suspend fun updateBalance(newBalance: String) {
        sessionDataStore.updateBalance(newBalance)
    }

}
