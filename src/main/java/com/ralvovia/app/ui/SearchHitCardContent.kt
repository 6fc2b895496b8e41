/*
 * Draws the body of a Quran search-hit card inside a caller's Column: a header row with sura name,
 * verse number and page, then the matched text. Content must be called from a ColumnScope, which
 * stacks the row and text vertically.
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ralvovia.app.data.Arabic
import com.ralvovia.ui.theme.NoorPalette
import com.ralvovia.ui.theme.NoorType
import com.ralvovia.ui.theme.toArabicDigits

internal class SearchHitCardContent(
    private val hit: SearchHit,
    private val type: NoorType,
    private val palette: NoorPalette,
) {
    @Composable
    public fun ColumnScope.Content() {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = hit.suraName, style = type.micro, color = palette.accent)
            Spacer(modifier = Modifier.width(6.dp))
            Text(
                text = "آية ${Arabic.toArabicDigits(hit.aya)}",
                style = type.micro,
                color = palette.textSecondary,
            )
            // The weighted spacer takes all leftover row width, which pushes the page label to the
            // trailing edge however long the other labels are.
            Spacer(modifier = Modifier.weight(weight = 1f))
            // The page number goes through the String extension after toString, while the verse
            // number uses the Arabic helper directly.
            Text(
                text = "صفحة ${hit.page.toString().toArabicDigits()}",
                style = type.microXs,
                color = palette.textSecondary,
            )
        }
        Spacer(modifier = Modifier.height(height = 6.dp))
        // Verse text is capped at two lines, with a smaller size and taller line height than the
        // base card style.
        Text(
            text = hit.text,
            style = type.quranCard.copy(
                fontSize = 17.sp,
                lineHeight = 30.sp,
            ),
            color = palette.textReading,
            maxLines = 2,
        )
    }
}
