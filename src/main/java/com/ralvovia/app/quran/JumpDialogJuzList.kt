/*
 * Adds one full-width clickable text row to a LazyListScope for each entry of juzPages, reading
 * each pair as the juz number followed by its start page. A tap passes that start page straight to
 * onGo, with no range check.
 */
package com.ralvovia.app.quran

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralvovia.app.data.Arabic

/**
 * Juz list body: one clickable row per juz ("الجزء … — صفحة …").
 */
internal class JumpDialogJuzList(
    private val juzPages: List<Pair<Int, Int>>,
    private val onGo: (Int) -> Unit,
    private val colors: com.ralvovia.app.ui.NoorColors,
) {
    operator fun invoke(lazyColumn: LazyListScope) {
        // Rows are built by index, so the order of juzPages is the display order, and an empty
        // list adds no rows.
        lazyColumn.items(juzPages.size) { i ->
            val (j, pp) = juzPages[i]
            // The pair (2, 22) labels its row with juz 2 and page 22, both converted by
            // Arabic.toArabicDigits.
            val label = "الجزء ${Arabic.toArabicDigits(j)} — صفحة ${Arabic.toArabicDigits(pp)}"
            Text(
                text = label,
                modifier =
                    Modifier.fillMaxWidth()
                        .clickable { onGo(pp) }
                        .padding(vertical = 10.dp),
                color = colors.text,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }
}
