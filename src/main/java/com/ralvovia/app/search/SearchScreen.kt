/*
 * Runs a search screen that waits until a typed query has at least three characters, pauses
 * briefly, normalizes the query and then searches the Quran, Tafsir and Hadith data of the local
 * database one after another, merging the matches into one list. Sura names and whether any Tafsir
 * or Hadith rows exist are loaded once, when the screen first composes, and every later search
 * reads them. The kind of a hit decides where a tap leads: the Quran page, the Tafsir of a verse
 * or the Hadith item.
 */
package com.ralvovia.app.search

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.ralvovia.app.data.Arabic
import com.ralvovia.app.data.NoorDb
import com.ralvovia.app.data.Sura
import com.ralvovia.app.ui.LocalNoor
import com.ralvovia.app.ui.NoorTopBar
import kotlinx.coroutines.delay

/** Unified search over the Quran, Tafsir and Hadith. */
@Composable
fun SearchScreen(nav: NavHostController) {
    val ctx = LocalContext.current
    val colors = LocalNoor.current
    // remember keeps a single database handle across recompositions rather than calling get on
    // each one.
    val db = remember { NoorDb.get(ctx) }
    var query by remember { mutableStateOf("") }
    var hits by remember { mutableStateOf<List<Hit>>(emptyList()) }
    var searched by remember { mutableStateOf(false) }          // distinguish "no match" from fresh
    // Keyed by sura number so each hit can look up its sura's name without another query.
    var suras by remember { mutableStateOf<Map<Int, Sura>>(emptyMap()) }
    var hasTafsir by remember { mutableStateOf(false) }
    var hasHadith by remember { mutableStateOf(false) }

    // Keyed on Unit so it runs only once. Until it finishes, suras is empty, so labels show a
    // blank sura name, and the Tafsir and Hadith searches are skipped.
    LaunchedEffect(Unit) {
        suras = db.quran().suras().associateBy { it.n }
        hasTafsir = db.quran().tafsirCount() > 0
        hasHadith = db.quran().hadithCount() > 0
    }

    // Because this effect is keyed on query, every keystroke cancels the running coroutine, so the
    // delay below lets a search go ahead only after typing pauses for 350 ms.
    LaunchedEffect(query) {
        // A query under three characters after trimming clears the results and resets searched,
        // which keeps the empty-results message hidden.
        if (query.trim().length < 3) {
            hits = emptyList()
            searched = false
            return@LaunchedEffect
        }
        delay(350) // debounce keystrokes
        // Normalize the Arabic text and strip punctuation before the full-text query.
        val q = Arabic.plain(query).replace(Regex("[^\\p{L}\\p{N} ]"), " ").trim()
        // Input made only of punctuation, such as "؟!", becomes empty after the replace and trim,
        // so no source is queried.
        if (q.isEmpty()) {
            hits = emptyList()
            return@LaunchedEffect
        }
        // Results stay grouped in source order: up to 40 verses, then up to 20 Tafsir entries,
        // then up to 20 Hadith entries.
        val out = ArrayList<Hit>()
        // Quran
        runCatching {
            // Each source runs inside its own runCatching, so an exception there drops only that
            // source's hits while the others still show. Matches whose row lookup returns null are
            // skipped.
            db.quran().searchAya(q, 40).forEach {
                val a = db.quran().aya(it.sura, it.aya) ?: return@forEach
                val sn = suras[it.sura]?.name ?: ""
                out += Hit("quran", "سورة $sn — ${Arabic.toArabicDigits(it.aya)}", a.text, it.sura, it.aya, 0, a.page)
            }
        }
        // Tafsir (verse-aligned)
        if (hasTafsir) runCatching {
            db.quran().searchTafsir(q, 20).forEach {
                val t = db.quran().tafsir(it.sura, it.aya) ?: return@forEach
                val sn = suras[it.sura]?.name ?: ""
                // Tafsir text is cut to 220 characters because the list shows at most three lines
                // of it.
                out += Hit("tafsir", "تفسير $sn — ${Arabic.toArabicDigits(it.aya)}",
                    t.text.take(220), it.sura, it.aya, 0, 0)
            }
        }
        // Hadith
        if (hasHadith) runCatching {
            db.quran().searchHadith(q, 20).forEach {
                val h = db.quran().hadithItem(it.hid) ?: return@forEach
                // The hadith's grade serves as the label, with a generic word used when the grade
                // is blank.
                out += Hit("hadith", h.grade.ifBlank { "حديث" }, h.title, 0, 0, h.id, 0)
            }
        }
        // State is assigned only after all three searches finish, so the list changes once per
        // query rather than once per source.
        hits = out
        searched = true
    }

    Scaffold(containerColor = colors.bg) { p ->
        Column(Modifier.padding(p).fillMaxSize()) {
            NoorTopBar(title = "البحث", subtitle = "قرآن · تفسير · حديث", onBack = { nav.popBackStack() })
            OutlinedTextField(
                value = query, onValueChange = { query = it },
                placeholder = { Text("اكتب كلمة من القرآن أو التفسير أو الحديث", color = colors.muted) },
                singleLine = true, modifier = Modifier.fillMaxWidth().padding(14.dp)
            )
            // searched tells "searched and found nothing" apart from "nothing searched yet".
            if (searched && hits.isEmpty()) {
                Text("لا توجد نتائج. جرّب كلمة أخرى بدون تشكيل.", color = colors.muted,
                    style = MaterialTheme.typography.bodyMedium, modifier = Modifier.padding(16.dp))
            }
            LazyColumn(Modifier.fillMaxSize().padding(horizontal = 14.dp)) {
                items(hits) { h ->
                    Column(
                        Modifier.fillMaxWidth().padding(bottom = 8.dp).clip(RoundedCornerShape(14.dp))
                            .background(colors.surface).border(1.dp, colors.line, RoundedCornerShape(14.dp))
                            .clickable {
                                // Quran hits open their mushaf page, Tafsir hits open the sura and
                                // verse, and every other kind opens the hadith by its id.
                                when (h.kind) {
                                    "quran" -> nav.navigate("quran/${h.page}")
                                    "tafsir" -> nav.navigate("tafsir/${h.sura}/${h.aya}")
                                    else -> nav.navigate("hadith/${h.hadithId}")
                                }
                            }.padding(12.dp)
                    ) {
                        Text(h.label, color = colors.primary, style = MaterialTheme.typography.labelMedium)
                        Spacer(Modifier.height(4.dp))
                        Text(h.text, color = colors.text, style = MaterialTheme.typography.bodyLarge,
                            maxLines = 3)
                    }
                }
            }
        }
    }
}
