/*
 * Copies each Language a flow emits into a Compose MutableState, so composables that read that
 * state recompose when the language changes.
 */
package com.telrerel.betapp.ui.components

import androidx.compose.runtime.MutableState
import com.telrerel.betapp.data.datastore.Language
import kotlinx.coroutines.flow.FlowCollector

class LanguageSelectionCollector(
    private val selectedLanguage: MutableState<Language>
) : FlowCollector<Language> {
    override suspend fun emit(value: Language) {
        selectedLanguage.value = value
    }
}
