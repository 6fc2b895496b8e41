/*
 * Renders a chapter hit inside a card's column: the chapter title in the accent colour on one
 * line, a 6 dp gap, then the snippet text.
 */
package com.ralvovia.app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.ralvovia.ui.theme.NoorPalette
import com.ralvovia.ui.theme.NoorType

internal class ChapterCardBody(
    private val hit: DhikrHit,
    private val type: NoorType,
    private val palette: NoorPalette
) {
    /**
     * Declared as a ColumnScope extension, so callers enter it with with(...) from inside a
     * column-scoped content lambda.
     */
    @Composable
    fun ColumnScope.Content() {
        Text(hit.chapterTitle, style = type.micro, color = palette.accent, maxLines = 1)
        Spacer(Modifier.height(6.dp))
        // The snippet is capped at three lines, so longer hits are cut short in the card.
        Text(
            // Drop asterisks from the snippet text.
            text = hit.text.replace("*", ""),
            style = type.bodySm,
            color = palette.textReading,
            maxLines = 3,
        )
    }
}
