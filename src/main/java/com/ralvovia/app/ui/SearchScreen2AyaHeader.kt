/*
 * Lazy list item that draws the Quran section heading with the current aya hit count.
 */
package com.ralvovia.app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.ralvovia.ui.theme.NoorPalette
import com.ralvovia.ui.theme.NoorType

internal class SearchScreen2AyaHeader(
    private val palette: NoorPalette,
    private val type: NoorType,
    private val ayaHits: MutableState<List<SearchHit>>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Reading ayaHits.value here subscribes this item to the state, so the count recomposes
        // whenever the results are replaced.
        SectionHead(palette, type, "القرآن", ayaHits.value.size)
    }
}
