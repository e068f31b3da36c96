package com.telrerel.betapp.ui.viewmodel

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * Top-level delegate keeps one DataStore for "time_prefs"; two active instances on that file would
 * throw.
 */
private val Context.timeDataStore: DataStore<Preferences> by preferencesDataStore(name = "time_prefs")
