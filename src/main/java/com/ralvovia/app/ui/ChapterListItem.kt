/*
 * Draws one row of a lazy chapter-hit list by taking the hit at index i and showing it in a
 * clickable card filled by ChapterCardBody.
 */
package com.ralvovia.app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.ralvovia.ui.theme.NoorPalette
import com.ralvovia.ui.theme.NoorType

private class ChapterListItem(
    private val items: List<DhikrHit>,
    private val palette: NoorPalette,
    private val onOpenChapter: (Int) -> Unit,
    private val type: NoorType
) {
    @Composable
    fun LazyItemScope.Content(i: Int) { 
        // i must lie inside items, or the lookup throws.
        val h = items[i]
        // remember keyed on the callback and the hit keeps one ChapterOpenAction across
        // recompositions and builds a new one only when either changes.
        Card2(palette, onClick = remember(onOpenChapter, h) {
            ChapterOpenAction(onOpenChapter, h)
        }) { 
            with(ChapterCardBody(h, type, palette)) { Content() }
        } 
    }
}
