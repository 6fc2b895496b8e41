/*
 * Hands the palette, type scale, audio title and audio length to AudioChipDemo, along with a label
 * formatted from the quran_audio_chip resource.
 */
package com.ralvovia.app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralvovia.app.R
import com.ralvovia.ui.theme.NoorPalette
import com.ralvovia.ui.theme.NoorType
import kotlin.collections.firstOrNull

// Lazy list item showing the audio chip; the ayah number falls back to 1 when there are no ayahs.
internal class AudioChipItem(
    private val palette: NoorPalette,
    private val type: NoorType,
    private val ui: ReaderUi,
) {
    @Composable
    fun LazyItemScope.Content() {
        // The label uses the title and the number of the first entry in ui.ayahs, so entries
        // numbered 8, 9 and 10 give 8.
        AudioChipDemo(
            palette, type,
            ui.audioTitle,
            stringResource(R.string.quran_audio_chip, ui.audioTitle, ui.ayahs.firstOrNull()?.number ?: 1),
            ui.audioLength,
        )
    }
}
