/*
 * Renders two Compose screens for the Hajj and Umrah rites. Both depend on an optional pack file
 * at filesDir/packs/manasik.json. ManasikScreen loads step stages once on entry through
 * ManasikSteps.load and shows a two-option toggle that filters those stages by kind. Below them it
 * shows a fidya section, then a card whose content depends on whether the pack file exists, with a
 * button to the "manasik-book" route when it does. ManasikBookScreen reads that same file's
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
import com.ralvovia.app.ui.NoorButton
import com.ralvovia.app.ui.NoorCard
import com.ralvovia.app.ui.NoorFonts
import com.ralvovia.app.ui.NoorLoading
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
    // Holds the selected segment and starts on Hajj. The filter below treats 0 as Hajj and every
    // other value, null included, as Umrah.
    var open by remember { mutableStateOf<Int?>(0) } // 0=حج، 1=عمرة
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
            NoorTopBar("مناسك الحج والعمرة", "خطوات مكتوبة تعمل بدون إنترنت", { nav.popBackStack() })
            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(horizontal = 14.dp),
                contentPadding = PaddingValues(top = 10.dp, bottom = 28.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                item {
                    Text(
                        "هذه من مُعلّم خطواتٍ مكتوبٍ يعمل بدون إنترنت، أساسُه كتاب «المناسك المرئية» للشيخ عبد الكريم وإخوانه. " +
                            "اعمل مع مطوفك وحملتك. للتفاصيل والمسائل الخلافية راجع أهل العلم.",
                        color = c.textMuted,
                        fontFamily = NoorFonts.Uthmani,
                        fontSize = 12.sp,
                        lineHeight = 22.sp,
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .background(c.surfaceAlt, RoundedCornerShape(12.dp))
                                .padding(horizontal = 14.dp, vertical = 12.dp),
                    )
                }
                // مُبدِّل الحج/العمرة
                item {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        // Each chip both reads and writes open. Changing open recomposes the
                        // LazyColumn and runs the filter below again.
                        SegChip("الحج", open == 0, { open = 0 }, c, Modifier.weight(1f))
                        SegChip("العمرة", open == 1, { open = 1 }, c, Modifier.weight(1f))
                    }
                }
                // Matches kind against the exact lowercase strings "hajj" and "umrah", so a stage
                // with any other kind is never shown. Example: with open = 1, only stages whose
                // kind is "umrah" reach items().
                val filtered = stages.value.filter { if (open == 0) it.kind == "hajj" else it.kind == "umrah" }
                items(filtered) { s -> StageCard(s, c) }

                item {
                    FidyaSection(c)
                }

                // ─── المنسك النظري الكامل (كتاب)
                item {
                    Column(Modifier.padding(top = 14.dp)) {
                        Text(
                            "المنسك النظري الكامل",
                            color = c.primary,
                            fontFamily = NoorFonts.ArabicBold,
                            fontSize = 15.sp,
                        )
                        Spacer(Modifier.height(6.dp))
                        NoorCard {
                            // Reads the state set on entry, which is false until the effect
                            // completes, so the instructions branch can show briefly before the
                            // button appears.
                            if (bookReady.value) {
                                Text(
                                    "المنسك محفوظٌ في جهازك ويعمل دون إنترنت.",
                                    color = c.primary,
                                    fontFamily = NoorFonts.Uthmani,
                                    fontSize = 13.sp,
                                )
                                Spacer(Modifier.height(8.dp))
                                // This button is offered only when the file existed at the time of
                                // the check on entry.
                                NoorButton("افتح المنسك") { nav.navigate("manasik-book") }
                            } else {
                                Text(
                                    "اقرأ المنسك كاملاً من كتاب «المناسك المرئية». عند تشغيل سكربت الاستخراج يُحفَظ " +
                                        "المنسكُ في جهازك ليعمل دون إنترنت (manasikbook.jpg).",
                                    color = c.textMuted,
                                    fontFamily = NoorFonts.Uthmani,
                                    fontSize = 12.sp,
                                    lineHeight = 20.sp,
                                )
                            }
                            Spacer(Modifier.height(8.dp))
                            Text(
                                "صاحبُ الكتاب: الشيخ عبد الكريم وجماعته. المنسكُ يُضبَطُ على مذهب الشافعية وقد يختلف في بعض " +
                                    "التفاصيل عمّا جرى به العمل عندنا؛ راجع أهل العلم عند الاختلاف. []",
                                color = c.textMuted,
                                fontFamily = NoorFonts.Uthmani,
                                fontSize = 11.sp,
                            )
                        }
                    }
                }
            }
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
            NoorTopBar("مناسك الحج والعمرة في الإسلام", onBack = { nav.popBackStack() })
            val list = paras.value
            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(16.dp),
            ) {
                // Checking null before isEmpty keeps the loading indicator separate from the
                // missing-pack message. An empty list means loading has finished.
                if (list == null) {
                    // fillParentMaxSize lets the single loading item take the whole viewport of
                    // the LazyColumn.
                    item { NoorLoading("جاري فتح المنسك…", Modifier.fillParentMaxSize()) }
                } else if (list.isEmpty()) {
                    item {
                        Text(
                            "المنسك غير مُنتَجٍ في هذه الحزمة. ابحث برابطه في manasik.example .",
                            color = c.textMuted,
                            fontFamily = NoorFonts.Uthmani,
                            fontSize = 13.sp,
                        )
                    }
                } else {
                    // Each paragraph is its own lazy item, so a long book composes only the
                    // paragraphs in view.
                    items(list) { para ->
                        Text(
                            para,
                            color = c.text,
                            fontFamily = NoorFonts.Uthmani,
                            fontSize = 15.sp,
                            lineHeight = 30.sp,
                            modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp),
                        )
                    }
                }
            }
        }
    }
}
