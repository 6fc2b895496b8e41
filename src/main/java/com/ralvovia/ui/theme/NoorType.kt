/*
 * Holds the theme's named text styles, each defaulting to one call of the shared st builder, with
 * the three Quran styles passing two extra arguments, the last being Naskh. As a data class it
 * lets callers replace any single style through the constructor or copy while keeping the rest.
 */
package com.ralvovia.ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * displayXl and displayLg have identical defaults, so they match unless one is overridden;
 * equality and copy cover only constructor properties, so microXs is excluded but still tracks
 * footnote.
 */
data class NoorType(
    val displayXl: TextStyle = st(40.0, 42.0, FontWeight.SemiBold),
    val displayLg: TextStyle = st(40.0, 42.0, FontWeight.SemiBold),
    val displayMd: TextStyle = st(34.0, 36.0, FontWeight.SemiBold),
    val displaySm: TextStyle = st(31.0, 34.0, FontWeight.SemiBold),
    val h1: TextStyle = st(26.0, 32.0, FontWeight.SemiBold),
    val h2: TextStyle = st(18.0, 24.0, FontWeight.SemiBold),
    val h3: TextStyle = st(15.5, 21.0, FontWeight.SemiBold),
    val title: TextStyle = st(14.0, 20.0, FontWeight.SemiBold),
    val body: TextStyle = st(14.0, 22.0, FontWeight.Normal),
    val bodySm: TextStyle = st(13.0, 20.0, FontWeight.Medium),
    val label: TextStyle = st(12.5, 17.0, FontWeight.SemiBold),
    val caption: TextStyle = st(12.5, 18.0, FontWeight.Normal),
    val micro: TextStyle = st(12.0, 17.0, FontWeight.Medium),
    val footnote: TextStyle = st(12.0, 17.0, FontWeight.Normal),
    val eyebrow: TextStyle = st(12.0, 16.0, FontWeight.SemiBold),
    val quranReader: TextStyle = st(23.0, 47.0, FontWeight.Normal, 0.0, Naskh),
    val quranCard: TextStyle = st(21.0, 41.0, FontWeight.Normal, 0.0, Naskh),
    val quranTitle: TextStyle = st(23.0, 32.0, FontWeight.Bold, 0.0, Naskh),
    val ayahMark: TextStyle = st(12.0, 14.0, FontWeight.SemiBold),
) {
    // Alias of footnote.
    val microXs: TextStyle get() = footnote
}
