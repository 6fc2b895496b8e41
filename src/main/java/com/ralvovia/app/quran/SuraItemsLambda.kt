/*
 * Adds one lazy list row per sura in shownSuras, in list order. Each row is drawn by
 * SuraItemContent, which receives the same colors, nav controller and shared pages state.
 */
package com.ralvovia.app.quran

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.ralvovia.app.data.Sura
import com.ralvovia.app.data.Arabic
import com.ralvovia.app.ui.NoorColors
import com.ralvovia.app.ui.Rosette

internal class SuraItemsLambda(
    private val shownSuras: List<Sura>,
    private val colors: NoorColors,
    private val nav: NavHostController,
    private val pages: MutableState<Map<Int, Int>>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // Rows are keyed by sura number, so two suras with the same number would make the lazy
        // list throw.
        lazyColumn.items(
            count = shownSuras.size,
            key = { shownSuras[it].n },
            contentType = { null },
            itemContent = { idx -> SuraItemContent(shownSuras[idx], colors, nav, pages) }
        )
    }
}

/** One sura row: its number in a rosette, its name over its type and aya count, and its first page. */
@Composable
private fun SuraItemContent(s: Sura, colors: NoorColors, nav: NavHostController, pages: MutableState<Map<Int, Int>>) {
    val page = pages.value[s.n] ?: 1
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 4.dp).clip(RoundedCornerShape(12.dp))
            .background(colors.surface).border(1.dp, colors.line, RoundedCornerShape(12.dp))
            .clickable { nav.navigate("quran/$page") }.padding(horizontal = 14.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Rosette(Arabic.toArabicDigits(s.n))
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            Text(s.name, color = colors.text, style = MaterialTheme.typography.titleMedium)
            Text("${s.type} · ${Arabic.toArabicDigits(s.ayas)} آية", color = colors.muted, style = MaterialTheme.typography.bodySmall)
        }
        Text("ص ${Arabic.toArabicDigits(page)}", color = colors.muted, style = MaterialTheme.typography.labelMedium)
    }
}
