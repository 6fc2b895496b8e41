/*
 * Fills a LazyListScope with the chapter's dhikr cards, then a centred attribution footnote,
 * drawing colours and text styles from the palette and type given at construction.
 */
package com.ralvovia.app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.ralvovia.ui.theme.NoorPalette
import com.ralvovia.ui.theme.NoorType

/**
 * Content of the chapter screen's list: one [DhikrCard] per entry of the
 * chapter, keyed by the entry's number, followed by the source footnote.
 */
internal class ChapterLazyColumn(
    private val chapter: DhikrChapter,
    private val palette: NoorPalette,
    private val type: NoorType,
) : (LazyListScope) -> Unit {

    override fun invoke(lazyColumn: LazyListScope) = with(lazyColumn) {
        val items = chapter.items
        // Keys are entry numbers, so they must be unique within a chapter or the lazy list rejects
        // them; null contentType gives every card one reuse type.
        items(
            count = items.size,
            key = { index -> items[index].no },
            contentType = { null },
        ) { index -> DhikrCard(palette, type, items[index]) }
        // The footnote is its own trailing item, so it always comes after the last card, and is
        // still shown when the chapter has no entries.
        item {
            Text(
                text = "المصدر: حصن المسلم من أذكار الكتاب والسنة — سعيد بن علي بن وهف القحطاني (IslamHouse) · النص منقول كما هو",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                color = palette.textTertiary,
                textAlign = TextAlign.Center,
                style = type.footnote,
            )
        }
    }
}
