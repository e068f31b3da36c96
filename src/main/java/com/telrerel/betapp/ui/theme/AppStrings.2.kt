package com.telrerel.betapp.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf
import com.telrerel.betapp.data.datastore.Language

/**
 * Composition local for the current app-level language; falls back to ENGLISH.
 */
val LocalLanguage = staticCompositionLocalOf { Language.ENGLISH }
