package com.ralvovia.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * The complete semantic token set for one theme mode. Every screen pulls from this so dark
 * and light can be switched without rebuilding layouts.
 *
 * [textReading] is the color for body reading text. It defaults to [textPrimary].
 *
 * [controlOff]/[controlBorder] are the "not-selected / inactive" role for controls such as
 * off toggles, filter chips and input borders. Both default to [hairStrong].
 *
 * [accentFill] is the solid accent for on controls/buttons. It defaults to [accent].
 */
data class NoorPalette(
    val isDark: Boolean,

    // Surfaces
    val bgBase: Color,
    val bgElev: Color,
    val surfaceBase: Color,
    val surfaceRaised: Color,
    val surfaceSunken: Color,
    val hair: Color,
    val hairStrong: Color,

    // Text
    val textPrimary: Color,
    val textSecondary: Color,
    val textTertiary: Color,

    // Accent
    val accent: Color,
    val accentBright: Color,
    val onAccent: Color,
    val accentSoft: Color,
    val info: Color,
    val infoSoft: Color,
    val success: Color,
    val successSoft: Color,
    val danger: Color,
    val glow: Color,
    val scrim: Color,

    // Geometry / chrome
    val patternAlpha: Float,
    val insetHighlight: Color?,

    // Reading / inactive / on-control roles, defaulting to existing tokens
    val textReading: Color = textPrimary,
    val accentFill: Color = accent,
    val controlOff: Color = hairStrong,
    val controlBorder: Color = hairStrong,

    // Four extra theme colours, defaulting to existing tokens where a palette sets none
    val extraColor1: Color = accent,
    val extraColor2: Color = accentBright,
    val extraColor3: Color = info,
    val extraColor4: Color = success,
)
