package com.ralvovia.app.ui

import androidx.compose.ui.graphics.Color

/** A semantic color set. */
data class NoorColors(
    val bg: Color,
    val surface: Color,
    val surface2: Color,
    val text: Color,
    val ink: Color,
    val muted: Color,
    val primary: Color,
    val onPrimary: Color,
    val gold: Color,
    val line: Color,
    val rosetteFill: Color,
    val rosetteRing: Color,
    val rosetteInk: Color,
    val isDark: Boolean,
    val goldSoft: Color = gold.copy(alpha = 0.16f),
    val textDim: Color = muted,
)
