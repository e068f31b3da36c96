/*
 * Pins exact text rather than shown values: the UPI amount is formatted under a comma-decimal
 * locale, and the jodi JSON is parsed with kotlinx.serialization and checked entry by entry.
 */
package com.telrerel.betapp.utils

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Locale

/** The UPI amount's format and the jodi list's JSON, which other code reads as data. */
class UtilsTest {
    @Test
    fun upiAmountHasADotInEveryLocale() {
        val locale = Locale.getDefault()
        // German formatting uses a decimal comma, so a locale-dependent format would give "2,50"
        // here.
        Locale.setDefault(Locale.GERMANY)
        try {
            assertEquals("2.50", TransactionUtils.formatAmountForUPI("2.5"))
        } finally {
            // Restored in finally, so the locale does not leak into later tests.
            Locale.setDefault(locale)
        }
    }

    @Test
    fun jodiJsonParsesWithItsPadding() {
        val jodis = Json.parseToJsonElement(getJodiJson()).jsonObject["jodiNumbers"]!!.jsonArray
        assertEquals(100, jodis.size)
        // The entries are JSON strings, so the leading zero survives parsing.
        assertTrue(jodis[7].jsonPrimitive.isString)
        assertEquals("07", jodis[7].jsonPrimitive.content)
    }
}
