/*
 * Adds one tappable card per JuzPage to a lazy list, in list order. Tapping a card navigates to
 * the route "quran/" followed by its page, for example "quran/42" for page 42.
 */
package com.ralvovia.app.quran

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import com.ralvovia.app.data.Arabic
import com.ralvovia.app.data.JuzPage
import com.ralvovia.app.ui.NoorColors

internal class JuzItemsLambda(
    private val shownJuz: List<JuzPage>,
    private val colors: NoorColors,
    private val nav: NavHostController
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // Keying by juz lets a row keep its state when the list is filtered, and duplicate juz
        // values would make the list throw. In the modifier chain, clip comes before background
        // and clickable so that both the fill and the ripple follow the 12dp rounded shape. The
        // last padding comes after clickable, so the whole card takes taps and not only its text.
        lazyColumn.items(
            count = shownJuz.size,
            key = { shownJuz[it].juz },
            contentType = { null },
            itemContent = { idx ->
                val page = shownJuz[idx]
                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 14.dp, vertical = 4.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .background(colors.surface)
                        .border(1.dp, colors.line, RoundedCornerShape(12.dp))
                        .clickable { nav.navigate("quran/${page.page}") }
                        .padding(horizontal = 14.dp, vertical = 14.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives the juz label all leftover width, which pushes the page
                    // label to the row's end.
                    Text("الجزء ${Arabic.toArabicDigits(page.juz)}", modifier = Modifier.weight(1f), color = colors.text, style = MaterialTheme.typography.titleMedium)
                    Text("ص ${Arabic.toArabicDigits(page.page)}", color = colors.muted, style = MaterialTheme.typography.labelMedium)
                }
            }
        )
    }
}
