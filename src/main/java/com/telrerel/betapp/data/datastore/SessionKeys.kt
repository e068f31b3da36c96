/*
 * Defines the string preference keys for the stored user session, so readers and writers share the
 * same key names.
 */
package com.telrerel.betapp.data.datastore

import androidx.datastore.preferences.core.stringPreferencesKey

object SessionKeys {

    val USER_ID = stringPreferencesKey("user_id")
    val USERNAME = stringPreferencesKey("username")
    val EMAIL = stringPreferencesKey("email")
    val PHONE_NUMBER = stringPreferencesKey("phone_number")
    val TOKEN = stringPreferencesKey("auth_token")
    /**
     * Balance is stored as text rather than as a numeric preference key.
     */
    val BALANCE = stringPreferencesKey("balance")
    val STATUS = stringPreferencesKey("status")
    val REFERRAL_CODE = stringPreferencesKey("referral_code")
    val CREATED_AT = stringPreferencesKey("created_at")
}
