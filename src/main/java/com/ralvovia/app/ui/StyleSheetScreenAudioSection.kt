/*
 * Lays out fixed audio demos in a caller's Column: two AudioChipDemo chips followed by two
 * VoiceRowDemo rows. All four share the constructor's palette and type scale and use hardcoded
 * labels, sources and durations. Each duration passes through toArabicDigits before it is handed
 * to the demo.
 */
package com.ralvovia.app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.ralvovia.ui.theme.NoorPalette
import com.ralvovia.ui.theme.NoorType
import com.ralvovia.ui.theme.toArabicDigits

/** Stylesheet screen — audio section body (AudioChip + VoiceRow demos). */
internal class StyleSheetScreenAudioSection(
    private val palette: NoorPalette,
    private val type: NoorType,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // The first chip omits playing and so leaves it at its default.
        AudioChipDemo(
            palette = palette,
            type = type,
            label = "أذان مؤذن",
            provenance = "Wikimedia Commons · CC0",
            duration = "٢:٣٤".toArabicDigits(),
        )
        Spacer(Modifier.height(8.dp))
        // Setting playing = true here puts the two chip states side by side.
        AudioChipDemo(
            palette = palette,
            type = type,
            label = "سورة الكهف — ماهر المعيقلي",
            provenance = "mp3quran.net",
            duration = "١٢:٤٠".toArabicDigits(),
            playing = true,
        )
        // A 10dp gap separates the chips from the voice rows. The two rows themselves have no
        // spacer between them.
        Spacer(Modifier.height(10.dp))
        VoiceRowDemo(
            palette = palette,
            type = type,
            name = "أذان مؤذن — قصير",
            source = "Wikimedia Commons · CC0",
            duration = "٠:٤٢".toArabicDigits(),
            downloaded = false,
        )
        // downloaded = true contrasts with the previous row's false, so both download states are
        // shown.
        VoiceRowDemo(
            palette = palette,
            type = type,
            name = "نغمة نور",
            source = "من صنع التطبيق",
            duration = "٠:١٥".toArabicDigits(),
            downloaded = true,
        )
    }
}
