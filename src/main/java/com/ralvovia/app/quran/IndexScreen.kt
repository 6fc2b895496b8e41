/*
 * Shows a searchable index of surahs and juz' and opens the reader at the page a chosen row points
 * to. On first composition it loads surahs, each surah's first page and each juz's first page from
 * the NoorDb quran accessor into remembered state. The query text and the selected tab are also
 * remembered state. Every change recomposes the body, which filters both lists again and draws
 * only the list for the active tab. Rows are drawn by SuraItemsLambda and JuzItemsLambda, and a tap
 * opens the reader route quran/{page} at that page.
 */
package com.ralvovia.app.quran

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.ralvovia.app.R
import com.ralvovia.app.data.Arabic
import com.ralvovia.app.data.JuzPage
import com.ralvovia.app.data.NoorDb
import com.ralvovia.app.data.Sura
import com.ralvovia.app.ui.LocalNoor
import com.ralvovia.app.ui.NoorTopBar

/** Surah/juz index: top bar, search pill, segmented tabs. */
@Composable
fun IndexScreen(nav: NavHostController) {
    val ctx = LocalContext.current
    val c = LocalNoor.current
    // remember keeps one NoorDb handle across recompositions, so NoorDb.get runs once per entry
    // into composition.
    val db = remember { NoorDb.get(ctx) }
    var suras by remember { mutableStateOf<List<Sura>>(emptyList()) }
    var query by remember { mutableStateOf("") }
    var tab by remember { mutableIntStateOf(0) } // 0 = Surahs, 1 = Juz'
    // Maps a surah number to a page, filled from firstPages, and is read only for the trailing
    // page label.
    val pagesState = remember { mutableStateOf<Map<Int, Int>>(emptyMap()) }
    var pages by pagesState
    var juzStarts by remember { mutableStateOf<List<JuzPage>>(emptyList()) }
    // Keyed on Unit, this effect runs once while the screen stays in composition. The three loads
    // run one after another, and until each assignment lands its list stays empty and shows no
    // rows.
    LaunchedEffect(Unit) {
        suras = db.quran().suras()
        // If firstPages returns the same sura more than once, associate keeps the last page.
        pages = db.quran().firstPages().associate { it.sura to it.page }
        juzStarts = db.quran().juzFirstPages()
    }
    Scaffold(containerColor = c.bg) { pad ->
        Column(Modifier.padding(pad).fillMaxSize()) {
            NoorTopBar("فهرس المصحف", onBack = { nav.popBackStack() })
            // Search field — surface + 1dp border, rounded corners.
            Row(
                Modifier.fillMaxWidth().padding(start = 14.dp, top = 12.dp, end = 14.dp)
                    .height(46.dp)
                    .clip(RoundedCornerShape(14.dp)).background(c.surface)
                    .border(1.dp, c.line, RoundedCornerShape(14.dp))
                    .padding(horizontal = 14.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(painterResource(R.drawable.ic_ms_search), null, Modifier.size(18.dp), tint = c.muted)
                Spacer(Modifier.width(10.dp))
                Box(Modifier.weight(1f)) {
                    // The hint sits under the text field in the same Box and disappears once query
                    // holds any character, spaces included.
                    if (query.isEmpty()) Text("اكتب اسم السورة", color = c.muted, style = MaterialTheme.typography.bodyMedium)
                    BasicTextField(
                        query, { query = it },
                        textStyle = MaterialTheme.typography.bodyMedium.copy(color = c.text),
                        cursorBrush = SolidColor(c.primary), singleLine = true,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            }
            // Segmented control: primary = selected, surface2 = unselected.
            Row(
                Modifier.fillMaxWidth().padding(14.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Each label is paired with the tab index it selects, and that index must agree
                // with the tab == 0 branch below.
                listOf("السور" to 0, "الأجزاء" to 1).forEach { (label, idx) ->
                    val selected = tab == idx
                    Box(
                        Modifier.weight(1f)
                            .clip(RoundedCornerShape(10.dp))
                            .background(if (selected) c.primary else c.surface2)
                            .clickable { tab = idx }
                            .padding(vertical = 10.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(label, color = if (selected) c.onPrimary else c.text, style = MaterialTheme.typography.labelLarge)
                    }
                }
            }
            // The query and each surah name both go through Arabic.plain before the contains test,
            // so the two are compared in the same form. When q is blank, every surah is shown.
            val q = Arabic.plain(query)
            val filteredSuras = if (q.isBlank()) suras else suras.filter { Arabic.plain(it.name).contains(q) }
            val qq = query.trim()
            // The blank check uses q, but juz matching tests the trimmed query against both the
            // Arabic-digit and the plain decimal form of the number. For example, a query of 1
            // keeps juz 1, 10 through 19 and 21, but not juz 2.
            val filteredJuz = if (q.isBlank()) juzStarts
            else juzStarts.filter {
                Arabic.toArabicDigits(it.juz).contains(qq) || it.juz.toString().contains(qq)
            }

            if (tab == 0) {
                // Lazy list keys must be unique, so surah numbers must not repeat in suras. The
                // keys also let rows keep their identity when the filter changes.
                LazyColumn(Modifier.fillMaxSize()) { SuraItemsLambda(filteredSuras, c, nav, pagesState)(this) }
            } else {
                // The juz number is the key, so it must be unique within juzStarts.
                LazyColumn(Modifier.fillMaxSize()) { JuzItemsLambda(filteredJuz, c, nav)(this) }
            }
        }
    }
}
