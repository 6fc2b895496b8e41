/*
 * Builds a lazy list with one ChapterRow per chapter, reading the chapters from the state holder
 * each time the list content is built; tapping a row hands that chapter's number to onOpen.
 */
package com.ralvovia.app.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import com.ralvovia.ui.theme.NoorPalette
import com.ralvovia.ui.theme.NoorType

private class AdhkarListContent(
    /** State holder for the chapters shown in the list. */
    private val chaptersDelegate: MutableState<List<DhikrChapter>>,
    private val palette: NoorPalette,
    private val type: NoorType,
    private val onOpen: (Int) -> Unit,
) : (LazyListScope) -> Unit {

    override fun invoke(lazyColumn: LazyListScope) {
        val list = chaptersDelegate.value
        // Rows are keyed by chapter number, so numbers must be unique within the list; a repeated
        // key makes the lazy list throw.
        lazyColumn.items(list, key = { it.no }) { chapter ->
            ChapterRow(palette, type, chapter) { onOpen(chapter.no) }
        }
    }
}
