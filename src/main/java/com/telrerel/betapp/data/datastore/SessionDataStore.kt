/*
 * Persists the signed-in user's session as key-value preferences in one DataStore file and reads
 * it back as a UserSession. Writes go through atomic edit transactions. Reads either stream the
 * session through userSession or take a single snapshot with first(), so a later edit reaches
 * every reader.
 */
package com.telrerel.betapp.data.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * The delegate keeps a single store for this file name, shared across the process.
 */
private val Context.sessionDataStore by preferencesDataStore(name = "user_session")

internal fun Context.getDataStore(): DataStore<Preferences> = sessionDataStore

class SessionDataStore(private val context: Context) {
    /**
     * Missing keys map to empty strings, so a cleared store emits a UserSession whose fields are
     * all empty rather than null.
     */
    val userSession: Flow<UserSession> = context.getDataStore().data.map { preferences ->
        UserSession(
            userId = preferences[SessionKeys.USER_ID] ?: "",
            username = preferences[SessionKeys.USERNAME] ?: "",
            email = preferences[SessionKeys.EMAIL] ?: "",
            phoneNumber = preferences[SessionKeys.PHONE_NUMBER] ?: "",
            token = preferences[SessionKeys.TOKEN] ?: "",
            balance = preferences[SessionKeys.BALANCE] ?: "",
            status = preferences[SessionKeys.STATUS] ?: "",
            referralCode = preferences[SessionKeys.REFERRAL_CODE] ?: "",
            createdAt = preferences[SessionKeys.CREATED_AT] ?: ""
        )
    }

    suspend fun saveUserSession(session: UserSession) {
        // All keys are written in one transaction; nullable fields are stored as empty strings
        // because a preference value cannot be null.
        context.getDataStore().edit { preferences ->
            preferences[SessionKeys.USER_ID] = session.userId
            preferences[SessionKeys.USERNAME] = session.username
            preferences[SessionKeys.EMAIL] = session.email ?: ""
            preferences[SessionKeys.PHONE_NUMBER] = session.phoneNumber
            preferences[SessionKeys.TOKEN] = session.token
            preferences[SessionKeys.BALANCE] = session.balance ?: ""
            preferences[SessionKeys.STATUS] = session.status ?: ""
            preferences[SessionKeys.REFERRAL_CODE] = session.referralCode ?: ""
            preferences[SessionKeys.CREATED_AT] = session.createdAt ?: ""
        }
    }

    suspend fun getUserData(): UserSession? {
        return try {
            // Takes only the current snapshot; any read failure yields null.
            userSession.first()
        } catch (e: Exception) {
            null
        }
    }
    suspend fun getToken(): String? {
        val token = context.getDataStore()
            .data
            .map { it[SessionKeys.TOKEN] }
            .first()
        // A missing key yields null, as does the literal text "null"; an empty token is returned
        // as is.
        return if (token != "null") token else null
    }

    suspend fun clearSession() {
        context.getDataStore().edit { preferences ->
            preferences.clear()
        }
    }

    suspend fun isUserLoggedIn(): Boolean {

        return context.getDataStore().data.map { prefs ->
            val token = prefs[SessionKeys.TOKEN]
            // An empty token, which saveUserSession can store, counts as logged out.
            token != null && token.isNotEmpty()
        }.first()
    }

    suspend fun updateBalance(newBalance: String) {
        // Only the balance key changes; the other session fields keep their values.
        context.getDataStore().edit { preferences ->
            preferences[SessionKeys.BALANCE] = newBalance
        }
    }

}
