/*
 * Draws the body of a hadith search-hit card inside a caller's Column: a header row with book
 * title, printed number and an optional marker, then a snippet of the hadith text built around the
 * current query. The query comes from the shared ranQuery state, so the snippet is rebuilt
 * whenever that state changes.
 */
package com.ralvovia.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.ralvovia.app.data.Arabic
import com.ralvovia.ui.theme.NoorPalette
import com.ralvovia.ui.theme.NoorType

internal class HadithHitContent(
    private val hit: HadithHit,
    private val type: NoorType,
    private val palette: NoorPalette,
    private val ranQuery: MutableState<String>,
) {
    @Composable
    public fun ColumnScope.Content() {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = hit.bookTitle, style = type.micro, color = palette.accent)
            Spacer(modifier = Modifier.width(6.dp))
            // Uses the Arabic decimal separator in the printed number.
            Text(
                text = "حديث ${Arabic.toArabicDigits(hit.printedNo).replace('.', '٫')}",
                style = type.micro,
                color = palette.textSecondary,
            )
            // Only when numberIsIndex is true does an extra tag in tertiary colour follow, with
            // its own leading gap.
            if (hit.numberIsIndex) {
                Spacer(modifier = Modifier.width(6.dp))
                Text(
                    text = "رقم تسلسلى",
                    style = type.microXs,
                    color = palette.textTertiary,
                )
            }
        }
        Spacer(modifier = Modifier.height(height = 6.dp))
        // The snippet gets the full text and the query as read during composition; its output is
        // cut to three lines, one more than a Quran hit gets.
        Text(
            text = NoorSearch.snippet(
                hit.text,
                ranQuery.value,
            ),
            style = type.bodySm,
            color = palette.textReading,
            maxLines = 3,
        )
    }
}
