/*
 * Builds the app's Material 3 theme from two fixed palettes, a Plex typography scaled by a factor,
 * and a forced right-to-left layout. NoorTheme resolves a theme string to dark or light, picks the
 * matching palette and maps its roles onto a Material color scheme. It also publishes the whole
 * palette through LocalNoor, so composables can read palette fields that the scheme does not
 * carry. Quran text fonts are kept apart from the UI typography and are chosen by key through
 * quranFamilyFor.
 */
package com.ralvovia.app.ui

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.sp
import com.ralvovia.app.R

/**
 * Light palette, passed by position, so the argument order must match the NoorColors constructor.
 * NoorTheme uses it whenever dark resolves to false.
 */
val DayColors = NoorColors(
    Color(0xFFFFFFFF),
    Color(0xFFFFFFFF),
    Color(0xFFF6F8F6),
    Color(0xFF0E2A22),
    Color(0xFF0B1F18),
    Color(0xFF5C6B65),
    Color(0xFF0B5A46),
    Color(0xFFFFFFFF),
    Color(0xFFB8860B),
    Color(0xFFDDE4DF),
    Color(0xFFFFFDF6),
    Color(0xFFB8860B),
    Color(0xFF0B3B2E),
    false,
)

/**
 * Dark palette, using the same positional order as DayColors. The trailing flag is true here and
 * false in DayColors.
 */
val NightColors = NoorColors(
    Color(0xFF0F1512),
    Color(0xFF131C18),
    Color(0xFF18231E),
    Color(0xFFF2F1E8),
    Color(0xFFF5F2E6),
    Color(0xFF9DAFA6),
    Color(0xFFD4AF37),
    Color(0xFF0F1512),
    Color(0xFFD4AF37),
    Color(0xFF243029),
    Color(0xFF16211C),
    Color(0xFFD4AF37),
    Color(0xFFF0D98A),
    true,
)

/**
 * Static local that defaults to DayColors, so a read outside NoorTheme gets the light palette.
 * Because it is static, changing the provided value recomposes the whole subtree under the
 * provider, not only the composables that read it.
 */
val LocalNoor = staticCompositionLocalOf { DayColors }

/**
 * Amiri in regular and bold only. A request for any other weight resolves to the nearest of these
 * two faces.
 */
val AmiriFamily = FontFamily(
    Font(R.font.amiri_regular, weight = FontWeight.Normal),
    Font(R.font.amiri_bold, weight = FontWeight.Bold),
)

// Uthmanic Hafs script, selected with the "qpc" key.
val QpcFamily = FontFamily(Font(R.font.uthmanic_hafs))

// Amiri Quran script, the fallback Quran font.
val AmiriQuranFamily = FontFamily(Font(R.font.amiri_quran))

// Plex family used for the UI typography.
val PlexFamily = FontFamily(
    Font(R.font.plex_regular, weight = FontWeight.Normal),
    Font(R.font.plex_medium, weight = FontWeight.Medium),
    Font(R.font.plex_semibold, weight = FontWeight.SemiBold),
    Font(R.font.plex_bold, weight = FontWeight.Bold),
)

/**
 * Any key other than "qpc", including an empty or unknown one, falls back to Amiri Quran, so an
 * unrecognised setting still yields a usable font.
 */
fun quranFamilyFor(key: String): FontFamily = when (key) {
    "qpc" -> QpcFamily
    else -> AmiriQuranFamily
}

/**
 * Each style's size is its base size times scale. For example, scale 1.2 makes bodyLarge 16 × 1.2
 * = 19.2sp and displaySmall 30 × 1.2 = 36sp. Styles not set here keep Material's defaults, which
 * use neither Plex nor scale.
 */
private fun typography(scale: Float): Typography {
    val family = PlexFamily
    return Typography(
        bodyLarge = TextStyle(
            fontFamily = family,
            fontSize = (16f * scale).sp,
        ),
        bodyMedium = TextStyle(
            fontFamily = family,
            fontSize = (14.5f * scale).sp,
        ),
        bodySmall = TextStyle(
            fontFamily = family,
            fontSize = (12.5f * scale).sp,
        ),
        titleLarge = TextStyle(
            fontFamily = family, fontWeight = FontWeight.Bold,
            fontSize = (19f * scale).sp,
        ),
        titleMedium = TextStyle(
            fontFamily = family, fontWeight = FontWeight.Bold,
            fontSize = (17f * scale).sp,
        ),
        labelLarge = TextStyle(
            fontFamily = family, fontWeight = FontWeight.Bold,
            fontSize = (14f * scale).sp,
        ),
        labelMedium = TextStyle(
            fontFamily = family,
            fontSize = (12f * scale).sp,
        ),
        labelSmall = TextStyle(
            fontFamily = family,
            fontSize = (11f * scale).sp,
        ),
        headlineMedium = TextStyle(
            fontFamily = family, fontWeight = FontWeight.Bold,
            fontSize = (25f * scale).sp,
        ),
        headlineSmall = TextStyle(
            fontFamily = family, fontWeight = FontWeight.Bold,
            fontSize = (21f * scale).sp,
        ),
        displaySmall = TextStyle(
            fontFamily = family, fontWeight = FontWeight.Bold,
            fontSize = (30f * scale).sp,
        ),
    )
}

/**
 * "dark" and "light" force a mode, and a palette name of com.ralvovia.ui.theme picks that
 * palette's mode and hands the palette to the design-system screens. Any other string, including
 * the default "system", follows the device's dark-mode setting.
 */
@Composable
fun NoorTheme(theme: String = "system", uiScale: Float = 1f, content: @Composable () -> Unit) {
    // A palette name from com.ralvovia.ui.theme (Settings' theme list) picks that palette.
    val choice = com.ralvovia.ui.theme.NoorTheme.entries.firstOrNull { it.name.equals(theme, ignoreCase = true) }
    val dark = when (theme) {
        "dark" -> true
        "light" -> false
        else -> choice?.let { com.ralvovia.ui.theme.paletteOf(it).isDark } ?: isSystemInDarkTheme()
    }
    val c = if (dark) NightColors else DayColors

    // Both branches pass identical role mappings. The dark or light builder only changes the
    // defaults for roles not listed here, such as the error colors.
    val scheme = if (dark) {
        darkColorScheme(
            primary = c.primary,
            onPrimary = c.onPrimary,
            primaryContainer = c.surface2,
            onPrimaryContainer = c.primary,
            secondary = c.gold,
            onSecondary = c.onPrimary,
            secondaryContainer = c.surface2,
            onSecondaryContainer = c.text,
            background = c.bg,
            onBackground = c.text,
            surface = c.surface,
            onSurface = c.text,
            surfaceVariant = c.surface2,
            onSurfaceVariant = c.muted,
            outline = c.line,
        )
    } else {
        lightColorScheme(
            primary = c.primary,
            onPrimary = c.onPrimary,
            primaryContainer = c.surface2,
            onPrimaryContainer = c.primary,
            secondary = c.gold,
            onSecondary = c.onPrimary,
            secondaryContainer = c.surface2,
            onSecondaryContainer = c.text,
            background = c.bg,
            onBackground = c.text,
            surface = c.surface,
            onSurface = c.text,
            surfaceVariant = c.surface2,
            onSurfaceVariant = c.muted,
            outline = c.line,
        )
    }

    // All content is laid out right-to-left whatever the device locale, and the selected palette
    // is made available through LocalNoor.
    val chosen = choice ?: if (dark) com.ralvovia.ui.theme.NoorTheme.NIGHT else com.ralvovia.ui.theme.NoorTheme.DAWN
    CompositionLocalProvider(LocalNoor provides c, LocalLayoutDirection provides LayoutDirection.Rtl,
        com.ralvovia.ui.theme.LocalNoorThemeChoice provides chosen) {
        // uiScale affects only typography; colors and layout direction do not depend on it.
        MaterialTheme(colorScheme = scheme, typography = typography(uiScale), content = content)
    }
}
