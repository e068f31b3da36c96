/*
 * Declares the app's colour constants as top-level Compose Color values, grouped into numbered
 * tonal palettes, semantic roles and dark-mode surfaces. Each literal is a 32-bit ARGB value: the
 * leading FF byte is full opacity, and the remaining bytes are red, green and blue. In each
 * palette, step 10 is the darkest, and step 100 is plain white 0xFFFFFFFF. Only constants are
 * declared here, and nothing is computed.
 */
package com.telrerel.betapp.ui.theme

import androidx.compose.ui.graphics.Color

// ─── Purple Palette ─────────────────────────────────────────────────────────
val Purple10 = Color(0xFF21005D)
val Purple20 = Color(0xFF371E55)
val Purple30 = Color(0xFF4F378B)
val Purple40 = Color(0xFF6650A4)
val Purple50 = Color(0xFF7D5BA8)
val Purple60 = Color(0xFF9A7FBB)
val Purple70 = Color(0xFFB69CD9)
val Purple80 = Color(0xFFD0BCFF)
val Purple90 = Color(0xFFEADDFF)
/**
 * Every palette's 100 step uses this same white literal, but each is a separate val, so editing
 * one leaves the others white.
 */
val Purple100 = Color(0xFFFFFFFF)

// ─── PurpleGrey ─────────────────────────────────────────────────────────────
val PurpleGrey10 = Color(0xFF201A1A)
val PurpleGrey20 = Color(0xFF332F2F)
val PurpleGrey30 = Color(0xFF4A4545)
val PurpleGrey40 = Color(0xFF625B71)
val PurpleGrey50 = Color(0xFF79727D)
/**
 * PurpleGrey60 has the same value as Grey50 (0xFF938F99), and PurpleGrey70 has the same value as
 * Grey60 (0xFFAEA9B8). Each pair is two independent literals, so changing one member does not
 * change the other.
 */
val PurpleGrey60 = Color(0xFF938F99)
val PurpleGrey70 = Color(0xFFAEA9B8)
val PurpleGrey80 = Color(0xFFCCC2DC)
val PurpleGrey90 = Color(0xFFDFE0EA)
val PurpleGrey100 = Color(0xFFFFFFFF)

// ─── Pink ──────────────────────────────────────────────────────────────────
val Pink10 = Color(0xFF40001D)
val Pink20 = Color(0xFF5D1635)
val Pink30 = Color(0xFF7D1F4D)
val Pink40 = Color(0xFF7D5260)
val Pink50 = Color(0xFF9B3A6B)
val Pink60 = Color(0xFFB84D7F)
val Pink70 = Color(0xFFD66A94)
val Pink80 = Color(0xFFEFB8C8)
val Pink90 = Color(0xFFFFD8E4)
val Pink100 = Color(0xFFFFFFFF)

// ─── Red ───────────────────────────────────────────────────────────────────
val Red10 = Color(0xFF410001)
val Red20 = Color(0xFF680003)
val Red30 = Color(0xFF930006)
val Red40 = Color(0xFFBA1B1B)
val Red50 = Color(0xFFDE3730)
val Red60 = Color(0xFFFF5449)
val Red70 = Color(0xFFFF897D)
val Red80 = Color(0xFFFFB4AE)
val Red90 = Color(0xFFFFDAD6)
val Red100 = Color(0xFFFFFFFF)

// ─── Grey ──────────────────────────────────────────────────────────────────
val Grey10 = Color(0xFF1C1B1F)
val Grey20 = Color(0xFF49454E)
val Grey30 = Color(0xFF605D66)
val Grey40 = Color(0xFF79747E)
val Grey50 = Color(0xFF938F99)
val Grey60 = Color(0xFFAEA9B8)
val Grey70 = Color(0xFFC9C7D0)
val Grey80 = Color(0xFFE7E0EB)
val Grey90 = Color(0xFFF5EFF7)
/**
 * Grey is the only palette with the extra steps 95 and 99. These near-white tones sit between
 * Grey90 and the white Grey100.
 */
val Grey95 = Color(0xFFFAF8FC)
val Grey99 = Color(0xFFFFFBFE)
val Grey100 = Color(0xFFFFFFFF)

// ─── Teal ──────────────────────────────────────────────────────────────────
val Teal10 = Color(0xFF00363D)
val Teal20 = Color(0xFF004F57)
val Teal30 = Color(0xFF006B73)
val Teal40 = Color(0xFF008882)
val Teal50 = Color(0xFF00A39A)
val Teal60 = Color(0xFF00BDB5)
val Teal70 = Color(0xFF4DD9CC)
val Teal80 = Color(0xFF72F8FF)
val Teal90 = Color(0xFFA0FFFC)
val Teal100 = Color(0xFFFFFFFF)

// ─── Green ─────────────────────────────────────────────────────────────────
val Green10 = Color(0xFF081D11)
val Green20 = Color(0xFF0F2818)
val Green30 = Color(0xFF1B5E20)
val Green40 = Color(0xFF2E7D32)
val Green50 = Color(0xFF388E3C)
val Green60 = Color(0xFF43A047)
/**
 * Green70 has the same value as SuccessGreen and statusRunning (0xFF4CAF50), and Green90 matches
 * SuccessGreenLight (0xFF81C784). They are written out separately rather than referenced.
 */
val Green70 = Color(0xFF4CAF50)
val Green80 = Color(0xFF66BB6A)
val Green90 = Color(0xFF81C784)
val Green100 = Color(0xFFFFFFFF)

// ─── Amber / Orange ────────────────────────────────────────────────────────
val Amber10 = Color(0xFF332200)
val Amber20 = Color(0xFF4D3200)
val Amber30 = Color(0xFF664D00)
val Amber40 = Color(0xFF806600)
val Amber50 = Color(0xFF998000)
val Amber60 = Color(0xFFB29900)
val Amber70 = Color(0xFFCCB300)
val Amber80 = Color(0xFFFFCC00)
val Amber90 = Color(0xFFFFE680)
val Amber100 = Color(0xFFFFFFFF)

val Orange10 = Color(0xFF3D2817)
val Orange20 = Color(0xFF5D4037)
val Orange30 = Color(0xFF795548)
val Orange40 = Color(0xFF8D6E63)
val Orange50 = Color(0xFFA1887F)
val Orange60 = Color(0xFFA0886F)
val Orange70 = Color(0xFFD7CCC8)
val Orange80 = Color(0xFFFFB74D)
val Orange90 = Color(0xFFFFE0B2)
val Orange100 = Color(0xFFFFFFFF)

// ─── Blue ──────────────────────────────────────────────────────────────────
val Blue10 = Color(0xFF001A40)
val Blue20 = Color(0xFF002D5C)
val Blue30 = Color(0xFF003D78)
val Blue40 = Color(0xFF004E9B)
val Blue50 = Color(0xFF1565C0)
/**
 * Blue60 has the same value as DepositBlue (0xFF1976D2), again as two separate literals.
 */
val Blue60 = Color(0xFF1976D2)
val Blue70 = Color(0xFF1E88E5)
val Blue80 = Color(0xFF42A5F5)
val Blue90 = Color(0xFF64B5F6)
val Blue100 = Color(0xFFFFFFFF)

// ─── Cyan ──────────────────────────────────────────────────────────────────
val Cyan10 = Color(0xFF004A4E)
val Cyan20 = Color(0xFF006B6F)
val Cyan30 = Color(0xFF008B8F)
val Cyan40 = Color(0xFF00A0A4)
val Cyan50 = Color(0xFF00B4B8)
val Cyan60 = Color(0xFF00C9D1)
val Cyan70 = Color(0xFF36DFE3)
val Cyan80 = Color(0xFF6FF1F7)
val Cyan90 = Color(0xFFB3F9FC)
val Cyan100 = Color(0xFFFFFFFF)

// ─── Lime ──────────────────────────────────────────────────────────────────
val Lime10 = Color(0xFF21200B)
/**
 * From Lime20 upward, red and green stay equal and rise by about 0x19 to 0x1A per step. For
 * example, 0x33 goes to 0x4C and then 0x66, while blue stays low.
 */
val Lime20 = Color(0xFF33330B)
val Lime30 = Color(0xFF4C4C0F)
val Lime40 = Color(0xFF666613)
val Lime50 = Color(0xFF808016)
val Lime60 = Color(0xFF9A9A1A)
val Lime70 = Color(0xFFB4B41D)
val Lime80 = Color(0xFFCDCD20)
val Lime90 = Color(0xFFE6E622)
val Lime100 = Color(0xFFFFFFFF)

// ─── Semantic ──────────────────────────────────────────────────────────────

val SuccessGreen = Color(0xFF4CAF50)
val SuccessGreenLight = Color(0xFF81C784)
val ErrorRed = Color(0xFFF44336)
val ErrorRedLight = Color(0xFFEF5350)
val WarningOrange = Color(0xFFFFA726)
val WarningYellow = Color(0xFFFDD835)
val InfoBlue = Color(0xFF29B6F6)
val InfoCyan = Color(0xFF4DD0E1)
/**
 * statusRunning, statusClosed and StatusPending hold the same values as SuccessGreen, ErrorRed and
 * WarningOrange. They are separate literals, so changing one pair member leaves the other
 * unchanged.
 */
val statusRunning = Color(0xFF4CAF50)
val statusClosed = Color(0xFFF44336)
val StatusPending = Color(0xFFFFA726)
/**
 * Unlike the three status colours above, StatusCompleted's value 0xFF2196F3 does not repeat any
 * other constant in this file.
 */
val StatusCompleted = Color(0xFF2196F3)
val BalanceGreen = Color(0xFF00B050)
val WithdrawRed = Color(0xFFD32F2F)
val DepositBlue = Color(0xFF1976D2)

// ─── Dark-mode surfaces ────────────────────────────────────────────────────
val DarkBackground = Color(0xFF121212)
val DarkSurface = Color(0xFF1E1E1E)
val DarkSurfaceVariant = Color(0xFF2C2C2C)
