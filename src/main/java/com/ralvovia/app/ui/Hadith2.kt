/*
 * Loads one hadith by book slug and serial, plus that book's title, and lays out its full text.
 */
package com.ralvovia.app.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralvovia.ui.theme.NoorPalette
import com.ralvovia.ui.theme.NoorType
import com.ralvovia.ui.theme.toArabicDigits

/** The entry with that serial (null when none has it) and the book's title ("" for an unknown slug). */
internal fun loadDetail(ctx: Context, slug: String, serial: Int): Pair<HadithEntry?, String> =
    HadithStore.book(ctx, slug).firstOrNull { it.serial == serial } to
        (HadithStore.index(ctx).firstOrNull { b -> b.slug == slug }?.title ?: "")

/** The detail body: number and section, the Arabic text, then the English text when there is one. */
internal fun LazyListScope.detailContent(c: NoorPalette, t: NoorType, e: HadithEntry) {
    item {
        Text("حديث ${e.printedNo.ifEmpty { "—" }.toArabicDigits()}" + if (e.classified) " · ${e.sectionName}" else "",
            style = t.label, color = c.accent)
        Spacer(Modifier.height(12.dp))
        Text(e.text, style = t.body.copy(fontSize = 18.sp, lineHeight = 34.sp), color = c.textPrimary)
    }
    if (e.ref.isNotBlank()) item {
        Spacer(Modifier.height(18.dp))
        Text(e.ref, style = t.body, color = c.textSecondary, textAlign = TextAlign.Left)
    }
}

/** One book row in the books list: title, hadith count and licence. */
@Composable
internal fun ItemBodyContent(list: List<HadithBook>, index: Int, p: NoorPalette, onOpen: (String) -> Unit, t: NoorType) {
    val b = list[index]
    Column(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).background(p.surfaceBase)
            .border(1.dp, p.hair, RoundedCornerShape(16.dp)).clickable { onOpen(b.slug) }
            .padding(horizontal = 14.dp, vertical = 12.dp),
    ) {
        Text(b.title, style = t.h3, color = p.textPrimary)
        Text("${b.count.toString().toArabicDigits()} حديث" + if (b.license.isNotBlank()) " · ${b.license}" else "",
            style = t.caption, color = p.textTertiary)
    }
}

/** The note under the books list: where the texts come from. */
@Composable
internal fun BooksFooterContent(t: NoorType, p: NoorPalette) {
    Text("النصوص مدمجة في التطبيق، ولكل كتاب مصدره وترخيصه.", style = t.footnote, color = p.textTertiary,
        modifier = Modifier.padding(16.dp))
}
