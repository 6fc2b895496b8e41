/*
 * Renders one aya row of a lazy list: an optional centered opening line, then the aya text with
 * its number appended, then a footer with the sura name and an options button that passes the aya
 * to onAya. All styling comes from the captured colors, font family and size.
 */
package com.ralvovia.app.quran

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralvovia.app.data.Arabic
import com.ralvovia.app.data.Aya
import com.ralvovia.app.data.Sura
import com.ralvovia.app.ui.NoorColors

/** `itemContent` lambda of [AyaList]'s `items` call, capturing its parameters. */
internal class AyaListItemContent(
    private val items: List<Aya>,
    private val fs: TextUnit,
    private val c: NoorColors,
    private val family: FontFamily,
    private val suras: Map<Int, Sura>,
    private val onAya: (Aya) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val a = items[index]
        Column(
            modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Only aya 1 of suras other than 1 and 9 is split; for example, sura 2 aya 1 splits,
            // while sura 9 aya 1 does not and split stays null.
            val split = if (a.aya == 1 && a.sura != 1 && a.sura != 9) splitBasmala(a.text) else null
            split?.first?.let { b ->
                Text(b, Modifier.fillMaxWidth(), textAlign = TextAlign.Center,
                    style = TextStyle(c.primary, fontSize = fs * 0.94f, fontFamily = family,
                        lineHeight = (fs.value * 1.9f).sp))
            }
            val s = buildAnnotatedString {
                // Falls back to the full text when there is no split or its second part is null.
                appendMarks(split?.second ?: a.text, fs)
                withStyle(SpanStyle(color = c.gold)) {
                    append("  \uFD3F${Arabic.toArabicDigits(a.aya)}\uFD3E")
                }
            }
            // Line height is twice the font size, so 20sp text gets 40sp lines; the centered line
            // above uses 0.94 times the size with 1.9 times line spacing.
            Text(s, style = TextStyle(c.ink, fontSize = fs, fontFamily = family, lineHeight = (fs.value * 2f).sp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // An unknown sura yields an empty name, so the label then starts with the dash.
                val sn = suras[a.sura]?.name ?: ""
                Text("$sn — ${Arabic.toArabicDigits(a.aya)}", color = c.muted,
                    style = MaterialTheme.typography.labelSmall)
                Spacer(Modifier.weight(1f))
                TextButton(onClick = { onAya(a) }) {
                    Text("خيارات", color = c.primary)
                }
            }
        }
    }
}
