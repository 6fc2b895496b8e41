/*
 * Renders the dhikr section header in a lazy list, counting the hit list held in shared state;
 * assigning a new list there recomposes the header with the new size.
 */
package com.ralvovia.app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.ralvovia.ui.theme.NoorPalette
import com.ralvovia.ui.theme.NoorType

private class DhikrSectionHeader(
    private val palette: NoorPalette,
    private val type: NoorType,
    private val dhikrHits: MutableState<List<DhikrHit>>,
) {
    @Composable
    public fun LazyItemScope.Content() {
        SectionHead(
            palette,
            type,
            "الأذكار",
            dhikrHits.value.size,
        )
    }
}
