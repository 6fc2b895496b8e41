/*
 * Holds the palette, type scale and reader state from construction and passes all three unchanged
 * to SurahHeaderCard whenever the item composes.
 */
package com.ralvovia.app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.ralvovia.ui.theme.NoorPalette
import com.ralvovia.ui.theme.NoorType

// Lazy list item showing the surah header card.
internal class SurahHeaderCardItem(
    private val palette: NoorPalette,
    private val type: NoorType,
    private val ui: ReaderUi,
) {
    @Composable
    fun LazyItemScope.Content() {
        SurahHeaderCard(palette, type, ui)
    }
}
