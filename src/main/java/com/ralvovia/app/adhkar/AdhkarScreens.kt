/*
 * Shows remembrance chapters from the local database as a tappable list. For a chosen chapter id,
 * it shows each entry's text with a tap counter and optional merit and source notes. Both screens
 * fetch the database once through remember, start with empty state, and fill that state from a
 * LaunchedEffect, so the first frame shows empty lists and a zero count until the query returns.
 * Tapping a chapter card navigates with that chapter's id in the route, and the chapter screen's
 * back action pops the stack.
 */
package com.ralvovia.app.adhkar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.ralvovia.app.data.AdhkarChapter
import com.ralvovia.app.data.AdhkarItem
import com.ralvovia.app.data.Arabic
import com.ralvovia.app.data.NoorDb
import com.ralvovia.app.ui.LocalNoor
import com.ralvovia.app.ui.NoorCard
import com.ralvovia.app.ui.NoorTopBar

/* ─────────────────────  قائمة الأبواب  ───────────────────── */

@Composable
fun AdhkarListScreen(nav: NavHostController) {
    val ctx = LocalContext.current
    val c = LocalNoor.current
    // remember keeps one database handle across recompositions instead of calling get on every
    // recomposition.
    val db = remember { NoorDb.get(ctx) }
    var chapters by remember { mutableStateOf(emptyList<AdhkarChapter>()) }
    // Keyed on Unit, the load runs once when the screen enters composition, and assigning chapters
    // triggers a recomposition with the loaded list.
    LaunchedEffect(Unit) { chapters = db.quran().chapters() }

    Scaffold(containerColor = c.bg) { pad ->
        Column(Modifier.padding(pad).fillMaxSize()) {
            // The subtitle count is chapters.size written in Arabic-Indic digits, so it reads zero
            // until the load finishes.
            NoorTopBar("الأذكار", "${Arabic.toArabicDigits(chapters.size)} باباً · حصن المسلم")
            LazyColumn(
                Modifier.fillMaxSize().padding(horizontal = 14.dp, vertical = 10.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Keying rows by chapter id ties each row's state to its chapter, and two chapters
                // sharing an id would make the lazy list throw.
                items(chapters, key = { it.id }) { ch ->
                    NoorCard(onClick = { nav.navigate("adhkar/${ch.id}") }) {
                        Text(ch.title, style = MaterialTheme.typography.titleMedium, color = c.text)
                    }
                }
            }
        }
    }
}

/* ─────────────────────  أذكار الباب الواحد  ───────────────────── */

@Composable
fun AdhkarChapterScreen(nav: NavHostController, id: Int) {
    val ctx = LocalContext.current
    val c = LocalNoor.current
    val db = remember { NoorDb.get(ctx) }
    var items by remember { mutableStateOf(emptyList<AdhkarItem>()) }
    val titleState = remember { mutableStateOf("") }
    var title by titleState
    // Keyed on id, so opening a different chapter reruns both queries. The title comes from
    // scanning the full chapter list for a matching id and stays empty if none matches.
    LaunchedEffect(id) {
        items = db.quran().items(id)
        title = db.quran().chapters().firstOrNull { it.id == id }?.title ?: ""
    }

    Scaffold(containerColor = c.bg) { pad ->
        Column(Modifier.padding(pad).fillMaxSize()) {
            NoorTopBar(title, "${Arabic.toArabicDigits(items.size)} ذكراً",
                onBack = { nav.popBackStack() })
            // A plain scrolling Column composes every item at once rather than lazily, so all
            // counters exist together.
            Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(14.dp)) {
                items.forEach { item ->
                    val count = remember(item.id) { mutableIntStateOf(0) }
                    Box(Modifier.padding(bottom = 10.dp)) {
                        NoorCard { DhikrCardContent(count, item, c, nav, titleState)(this) }
                    }
                }
                // The attribution footer sits after the last item inside the same scroll, so it is
                // reached only by scrolling past all entries.
                Text("المصدر: حصن المسلم — د. سعيد بن علي بن وهف القحطاني (IslamHouse)، النص كما هو.",
                    style = MaterialTheme.typography.labelSmall, color = c.muted,
                    modifier = Modifier.padding(vertical = 10.dp))
            }
        }
    }
}
