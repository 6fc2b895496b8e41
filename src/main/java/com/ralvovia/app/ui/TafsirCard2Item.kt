/*
 * Keeps the palette, type scale and reader state fixed at construction and passes them unchanged
 * to TafsirCard2 whenever the lazy item composes.
 */
package com.ralvovia.app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.ralvovia.ui.theme.NoorPalette
import com.ralvovia.ui.theme.NoorType

// Lazy list item showing the tafsir card.
internal class TafsirCard2Item(
    private val palette: NoorPalette,
    private val type: NoorType,
    private val ui: ReaderUi,
) {
    @Composable
    fun LazyItemScope.Content() {
        TafsirCard2(palette, type, ui)
    }
}
