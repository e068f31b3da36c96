/*
 * Builds the app's light and dark Material colour schemes and picks one from the saved ThemeMode,
 * then hands it to MaterialTheme around the content. The colour getters read
 * MaterialTheme.colorScheme when they are called, so they resolve to whichever scheme the nearest
 * BETAPPTheme above the caller put in place.
 */
package com.telrerel.betapp.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.telrerel.betapp.data.datastore.ThemeMode

/**
 * Text on background and surface is Grey10 here and Grey90 in the dark scheme.
 * DrawerAndSupportJobsTest tells the themes apart by exactly these two colours.
 */
private val LightColorScheme = lightColorScheme(
    primary = Purple40,
    secondary = PurpleGrey40,
    tertiary = Pink40,
    background = Grey99,
    surface = Grey99,
    surfaceVariant = Grey90,
    onSurface = Grey10,
    onBackground = Grey10,
    onSurfaceVariant = Grey30,
    error = Red40
)

private val DarkColorScheme = darkColorScheme(
    primary = Purple80,
    secondary = PurpleGrey80,
    tertiary = Pink80,
    background = DarkBackground,
    surface = DarkSurface,
    surfaceVariant = DarkSurfaceVariant,
    onSurface = Grey90,
    onBackground = Grey90,
    onSurfaceVariant = Grey70,
    error = Red80
)

// Colours the screens name directly; they follow the active colour scheme.
val Accent: Color @Composable get() = MaterialTheme.colorScheme.primary
val ContentPrimary: Color @Composable get() = MaterialTheme.colorScheme.onSurface
val Surface: Color @Composable get() = MaterialTheme.colorScheme.surface
val TextPrimary: Color @Composable get() = MaterialTheme.colorScheme.onBackground
val TextSecondary: Color @Composable get() = MaterialTheme.colorScheme.onSurfaceVariant

@Composable
fun BETAPPTheme(
    themeMode: ThemeMode,
    content: @Composable () -> Unit
) {
    val darkTheme = when (themeMode) {
        ThemeMode.LIGHT -> false
        ThemeMode.DARK -> true
        // isSystemInDarkTheme reads the night setting of the current configuration, so a change to
        // it is picked up when the activity is recreated.
        ThemeMode.SYSTEM_DEFAULT -> isSystemInDarkTheme()
    }

    MaterialTheme(
        colorScheme = if (darkTheme) DarkColorScheme else LightColorScheme,
        content = content
    )
}
