/*
 * Suspending action that saves Language.ENGLISH through the language data store, and does nothing
 * when the store is null.
 */
package com.telrerel.betapp.ui.components

import com.telrerel.betapp.data.datastore.Language
import com.telrerel.betapp.data.datastore.LanguageDataStore

class SetEnglishLanguage(
    private val languageDataStore: LanguageDataStore?
) {
    suspend operator fun invoke() {
        languageDataStore?.setLanguage(Language.ENGLISH)
    }
}
