/*
 * Shows one verse and its commentary for a given sura and verse number, reading both from the
 * local database when the screen opens or the pair changes. Three queries fill state that drives
 * the top bar, a verse card and a commentary card. Because tafsir is null both while loading and
 * when no row exists, the loaded flag decides which message to show.
 */
package com.ralvovia.app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.ralvovia.app.data.Arabic
import com.ralvovia.app.data.NoorDb

@Composable
fun TafsirScreen(nav: NavHostController, sura: Int, aya: Int) {
    val context = LocalContext.current
    val c = LocalNoor.current
    // remember keeps one database handle across recompositions instead of calling get on every
    // redraw.
    val db = remember { NoorDb.get(context) }

    var ayaText by remember { mutableStateOf("") }
    var tafsir by remember { mutableStateOf<String?>(null) }
    var loaded by remember { mutableStateOf(false) }
    var suraName by remember { mutableStateOf("") }

    // Keyed on sura and aya, so moving to another verse reruns the queries.
    LaunchedEffect(sura, aya) {
        // Missing verse or sura rows fall back to empty text through orEmpty, while tafsir stays
        // nullable so its absence can be told apart.
        ayaText = db.quran().aya(sura, aya)?.text.orEmpty()
        tafsir = db.quran().tafsir(sura, aya)?.text
        suraName = db.quran().sura(sura)?.name.orEmpty()
        // Set last, so the not-installed message appears only after the tafsir query has returned.
        loaded = true
    }

    Scaffold(containerColor = c.bg) { pad ->
        Column(Modifier.padding(pad).fillMaxSize()) {
            NoorTopBar("التفسير الميسر", "سورة $suraName · الآية ${Arabic.toArabicDigits(aya)}", onBack = { nav.popBackStack() })
            Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(14.dp)) {
                NoorCard {
                    Text(ayaText, color = c.ink, style = quranStyle(20))
                }
                Spacer(Modifier.height(12.dp))
                // Copied to a local val because a delegated var cannot be smart-cast to non-null
                // in the else branch.
                val t = tafsir
                NoorCard {
                    if (t == null) {
                        Text(
                            if (loaded) "حزمة التفسير غير \u0645\u0646\u0632\u064e\u0651\u0644\u0629 بعد. نزّلها من «حزم المحتوى»."
                            else "جارٍ التحميل…",
                            color = c.muted, style = MaterialTheme.typography.bodyLarge)
                    } else {
                        Text(t, color = c.text, lineHeight = 32.sp, style = MaterialTheme.typography.bodyLarge)
                        Spacer(Modifier.height(10.dp))
                        Text("المصدر: quranenc.com — مجمع الملك فهد لطباعة المصحف الشريف", color = c.muted, style = MaterialTheme.typography.labelSmall)
                    }
                }
            }
        }
    }
}
