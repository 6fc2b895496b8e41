/*
 * Renders two Compose screens for the Hajj and Umrah rites. Both depend on an optional pack file
 * at filesDir/packs/manasik.json. ManasikScreen loads step stages once on entry through
 * ManasikSteps.load and lists them (ManasikListContent) as an accordion, then the book's card,
 * which opens the "manasik/book" route when the pack file exists. ManasikBookScreen reads that same file's
 * "paras" array and shows one text block per paragraph, so both screens must agree on the file
 * path and the JSON shape.
 */
package com.ralvovia.app.fiqh

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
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
import com.ralvovia.app.ui.LocalNoor
import com.ralvovia.app.ui.NoorCard
import com.ralvovia.app.ui.NoorTopBar
import java.io.File
import org.json.JSONObject

/**
 * شاشة المناسك: خطوات الحج والعمرة المكتوبة تعمل بدون إنترنت، ومدخلٌ إلى المنسك النظري
 * الكامل إن كان محفوظاً في الجهاز (packs/manasik.json).
 */
@Composable
fun ManasikScreen(nav: NavHostController) {
    val context = LocalContext.current
    val c = LocalNoor.current
    // Starts empty, so until the LaunchedEffect finishes, the list shows the header, toggle and
    // later items but no stage cards.
    val stages = remember { mutableStateOf(listOf<ManasikStage>()) }
    // The index of the one open stage; null when all are closed.
    val open = remember { mutableStateOf<Int?>(0) }
    val bookReady = remember { mutableStateOf(false) }
    // Keyed on Unit, so it runs once each time the screen enters composition. A pack file saved
    // while the screen stays open is not noticed until the screen is entered again.
    LaunchedEffect(Unit) {
        stages.value = ManasikSteps.load(context)
        // Only existence is checked here. A file that is present but malformed still shows the
        // open button, and the book screen then falls back to its empty message.
        bookReady.value = File(File(context.filesDir, "packs"), "manasik.json").exists()
    }

    Scaffold(containerColor = c.bg) { pad ->
        Column(Modifier.padding(pad).fillMaxSize()) {
            NoorTopBar("مناسك الحج والعمرة", "خطوات مكتوبة تعمل بدون إنترنت", ManasikScreenBackAction(nav))
            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(horizontal = 14.dp),
                contentPadding = PaddingValues(top = 10.dp, bottom = 28.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) { ManasikListContent(c, stages, open, bookReady, nav)(this) }
        }
    }
}

/** محتوى المنسك النظري كاملاً، فقرةً فقرة، من ملف الحزمة المحفوظ في الجهاز. */
@Composable
fun ManasikBookScreen(nav: NavHostController) {
    val context = LocalContext.current
    val c = LocalNoor.current
    // Has three states: null while loading, empty when the file is missing or cannot be read, and
    // otherwise the paragraphs in file order.
    val paras = remember { mutableStateOf<List<String>?>(null) }
    LaunchedEffect(Unit) {
        paras.value =
            kotlin.runCatching {
                val f = File(File(context.filesDir, "packs"), "manasik.json")
                if (!f.exists()) {
                    emptyList()
                } else {
                    // Expects a top-level object such as {"paras": ["first", "second"]}, which
                    // yields a two-element list and one Text per element.
                    val arr = JSONObject(f.readText()).getJSONArray("paras")
                    (0 until arr.length()).map { arr.getString(it) }
                }
            }.getOrDefault(emptyList())
    }
    Scaffold(containerColor = c.bg) { pad ->
        Column(Modifier.padding(pad).fillMaxSize()) {
            NoorTopBar("مناسك الحج والعمرة في الإسلام", onBack = ManasikBookBackAction(nav))
            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(16.dp),
            ) { ManasikBookListContent(paras.value, nav, c)(this) }
        }
    }
}
