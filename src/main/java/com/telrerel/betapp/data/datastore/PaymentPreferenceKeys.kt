/*
 * Boolean DataStore preference key, stored under "show_phonepe_instructions".
 */
package com.telrerel.betapp.data.datastore

import androidx.datastore.preferences.core.booleanPreferencesKey

object PaymentPreferenceKeys {
    val SHOW_PHONEPE_INSTRUCTIONS = booleanPreferencesKey("show_phonepe_instructions")
}
