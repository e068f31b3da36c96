/*
 * Top-level helpers that turn server time strings into 12-hour display text, check whether a given
 * time falls inside an open/close window, start the phone dialer or a WhatsApp chat, and return
 * fixed JSON text of number lists. The functions share no state. Each one works only from its own
 * arguments, plus a Context when it starts an activity. Launch failures are caught and ignored, so
 * callers get no signal when nothing opens.
 */
package com.telrerel.betapp.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import java.time.LocalTime
import java.time.format.DateTimeFormatter

const val SUPPORT_PHONE = "+910000000000"
const val SUPPORT_MESSAGE = "Hi"

/**
 * Tries "HH:mm:ss" first and then "HH:mm", and formats the first match as "hh:mm a". For example,
 * "14:05:00" and "14:05" both become "02:05 PM", with the AM/PM marker taken from the default
 * locale. Text that matches neither pattern is returned unchanged and untrimmed, and null or blank
 * input gives "".
 */
fun formatTime(time: String?):String{
    if (time.isNullOrBlank()) return ""

    val formats = listOf(
        DateTimeFormatter.ofPattern("HH:mm:ss"),
        DateTimeFormatter.ofPattern("HH:mm")
    )

    var localTime: LocalTime? = null

    for (format in formats) {
        try {
            localTime = LocalTime.parse(time.trim(), format)
            break
        } catch (_: Exception) {

        }
    }

    return try {
        localTime?.format(DateTimeFormatter.ofPattern("hh:mm a")) ?: time
    } catch (e: Exception) {
        time
    }
}


/**
 * Both bounds are inclusive. Open and close times must be in strict "HH:mm:ss" form, so "08:00"
 * fails to parse and gives false, unlike in formatTime. Any null argument also gives false.
 */
fun isGamePlayableByTime(
    openTime: String?,
    closeTime: String?,
    localTime: LocalTime?
): Boolean {
    if (openTime == null || closeTime == null || localTime == null) return false

    return try {
        // Parse the strings into LocalTime objects
        val formatter = DateTimeFormatter.ofPattern("HH:mm:ss")
        val open = LocalTime.parse(openTime, formatter)
        val close = LocalTime.parse(closeTime, formatter)


        println("TIME: --> $localTime")
        println("OPEN: --> $open")
        println("CLOSE: --> $close")

        // A close time before the open time means the window runs past midnight
        if (close < open) {
            localTime >= open || localTime <= close
        } else {
            localTime >= open && localTime <= close
        }

    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}

fun openCall(phoneNumber: String, context: Context) {
    try {
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
        val intent = Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse("tel:${phoneNumber}")
        }
        context.startActivity(intent)
    } catch (_: Exception) {
    }
}

fun openWhatsApp(
    phoneNumber: String,
    message: String,
    context: Context
) {
    try {
        // The link is built from bare digits, so "+1 555-0100" becomes "15550100".
        val cleanedNumber = phoneNumber
            .replace("+", "")
            .replace(" ", "")
            .replace("-", "")

        val uri = Uri.parse("https://wa.me/$cleanedNumber?text=${Uri.encode(message)}")

        val intent = Intent(Intent.ACTION_VIEW, uri).apply {
            setPackage("com.whatsapp") // Force WhatsApp
        }

        val packageManager = context.packageManager
        // Checks that some activity in the WhatsApp package can handle the link before launching
        // it directly; otherwise startActivity would throw, and the catch below would hide that.
        val isInstalled = packageManager.queryIntentActivities(intent, 0).isNotEmpty()

        if (isInstalled) {
            context.startActivity(intent)
        } else {
            // Fallback: let the user pick an app to open the link
            intent.setPackage(null)
            // Once the package is cleared, the chooser lets any app that handles the https link,
            // such as a browser, open it.
            val chooser = Intent.createChooser(intent, "Open WhatsApp")
            context.startActivity(chooser)
        }

    } catch (e: Exception) {
    }
}

/**
 * Returns the same fixed JSON object each time, with keys "0" to "9", each mapped to twelve
 * three-digit strings.
 */
fun getSinglePanaJson(): String {
    return """{
  "0": ["127", "145", "235", "370", "460", "389", "136", "190", "280", "479", "569", "578"],
  "1": ["128", "146", "245", "380", "489", "678", "137", "191", "281", "470", "560", "579"],
  "2": ["129", "147", "246", "381", "490", "679", "138", "192", "282", "471", "561", "580"],
  "3": ["120", "148", "247", "382", "491", "680", "139", "193", "283", "472", "562", "581"],
  "4": ["121", "149", "248", "383", "492", "681", "130", "194", "284", "473", "563", "582"],
  "5": ["122", "140", "249", "384", "493", "682", "131", "195", "285", "474", "564", "583"],
  "6": ["123", "141", "240", "385", "494", "683", "132", "196", "286", "475", "565", "584"],
  "7": ["124", "142", "241", "386", "495", "684", "133", "197", "287", "476", "566", "585"],
  "8": ["125", "143", "242", "387", "496", "685", "134", "198", "288", "477", "567", "586"],
  "9": ["126", "144", "243", "388", "497", "686", "135", "199", "289", "478", "568", "587"]
}
"""
}

/**
 * Has the same shape as getSinglePanaJson, but with nine strings per key.
 */
fun getDoublePanaJson(): String {
    return """{
  "0": ["118", "226", "244", "299", "334", "488", "550", "668", "677"],
  "1": ["100", "119", "155", "227", "335", "344", "399", "588", "669"],
  "2": ["110", "200", "228", "255", "336", "499", "660", "688", "778"],
  "3": ["166", "229", "300", "337", "355", "445", "599", "779", "788"],
  "4": ["112", "220", "266", "338", "400", "446", "455", "699", "770"],
  "5": ["113", "122", "177", "339", "366", "447", "500", "799", "889"],
  "6": ["600", "114", "277", "330", "448", "466", "556", "880", "899"],
  "7": ["115", "133", "188", "223", "377", "449", "557", "566", "700"],
  "8": ["116", "224", "233", "288", "440", "477", "558", "800", "990"],
  "9": ["117", "144", "199", "225", "388", "559", "577", "667", "900"]
}
"""
}

fun getJodiJson(): String {
    // Numbers are zero-padded, so 7 becomes "07"; the list prints as ["00", "01", ..., "99"]
    // inside the text, as JSON strings that keep the padding.
    val jodiNumbers = (0..99).map { String.format("%02d", it) } // 00 to 99

    // List.toString puts ", " between items inside brackets, so quoting each item is enough to
    // produce a valid JSON array.
    return """{
  "jodiNumbers": ${jodiNumbers.map { "\"$it\"" }}
}
"""
}
