/*
 * Shows the four theme palettes as one row of ThemeSwatchDemo previews. The swatch whose enum
 * constant equals the shared MutableState's value is marked selected. This class only reads
 * state.value and never writes it, so the selection changes only through whoever owns the state.
 * Because the value is read during composition, a change to it recomposes the row and moves the
 * highlight.
 */
package com.ralvovia.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp

import com.ralvovia.ui.theme.NoorPalette
import com.ralvovia.ui.theme.NoorTheme
import com.ralvovia.ui.theme.NoorType
import com.ralvovia.ui.theme.DawnPalette
import com.ralvovia.ui.theme.EmeraldPalette
import com.ralvovia.ui.theme.InkPalette
import com.ralvovia.ui.theme.NightPalette

/** Stylesheet screen — theme section: four ThemeSwatch demos. */
internal class StyleSheetScreenThemeSwatches(
    private val palette: NoorPalette,
    private val type: NoorType,
    // Currently selected theme.
    private val state: MutableState<NoorTheme>,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // Each swatch gets its own palette object to preview, while every swatch uses the screen's
        // current palette for its own chrome.
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            // Because the state holds a single NoorTheme, at most one of the four selected flags
            // is true.
            ThemeSwatchDemo(
                palette = palette,
                type = type,
                theme = NightPalette,
                label = "ليل",
                selected = state.value == NoorTheme.NIGHT,
            )
            ThemeSwatchDemo(
                palette = palette,
                type = type,
                theme = DawnPalette,
                label = "فجر",
                selected = state.value == NoorTheme.DAWN,
            )
            ThemeSwatchDemo(
                palette = palette,
                type = type,
                theme = EmeraldPalette,
                label = "زمرد",
                selected = state.value == NoorTheme.EMERALD,
            )
            // INK is the last swatch. A theme value outside these four constants would leave none
            // of them selected.
            ThemeSwatchDemo(
                palette = palette,
                type = type,
                theme = InkPalette,
                label = "حِبر",
                selected = state.value == NoorTheme.INK,
            )
        }
    }
}
