package com.telrerel.betapp.data.datastore

/**
 * Languages are stored by name, so renaming a constant breaks saved settings.
 */
enum class Language {
    ENGLISH,
    HINDI
}
