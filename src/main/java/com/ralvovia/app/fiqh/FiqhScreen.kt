/*
 * Loads a JSON content pack from the app's private files directory into a list of sections and
 * shows it as one scrolling page of headings and paragraphs. The list starts as null and is filled
 * once by a launched effect. It drives three states: a placeholder while null, an offer to open
 * the packs route when empty, and the full text otherwise. A missing file and any parse failure
 * both end as an empty list, so a malformed pack looks the same as an absent one.
 */
package com.ralvovia.app.fiqh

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
import androidx.compose.material3.TextButton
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
import com.ralvovia.app.ui.NoorTopBar
import org.json.JSONObject
import java.io.File
import kotlin.io.readText

/**
 * Reads `packs/fiqh.json`. When it's missing, the screen offers to open the
 * content packs screen instead of silently showing an empty card.
 */
@Composable
fun FiqhScreen(nav: NavHostController) {
    val context = LocalContext.current
    // Null means not loaded yet, which keeps it distinct from an empty list, so loading is never
    // mistaken for a missing pack.
    var sections by remember { mutableStateOf<List<FiqhSection>?>(null) }
    // Keyed on Unit, the load starts once when the screen enters composition and not on every
    // recomposition; no dispatcher is switched inside it.
    LaunchedEffect(Unit) {
        // Any exception, such as invalid JSON, a missing key or a wrong type, is swallowed by
        // getOrElse and becomes an empty list.
        sections = runCatching {
            val f = File(File(context.filesDir, "packs"), "fiqh.json")
            if (!f.exists()) {
                emptyList()
            } else {
                // Expected shape, for example
                // {"sections":[{"lvl":2,"title":"A","paras":["x","y"]}]}, yields one section at
                // level 2 with two paragraphs.
                val arr = JSONObject(f.readText()).getJSONArray("sections")
                (0 until arr.length()).map { i ->
                    val o = arr.getJSONObject(i)
                    val pa = o.getJSONArray("paras")
                    FiqhSection(o.getInt("lvl"), o.getString("title"), (0 until pa.length()).map { pa.getString(it) })
                }
            }
        }.getOrElse { emptyList() }
    }
    val n = LocalNoor.current
    Scaffold(containerColor = n.bg) { pad ->
        Column(Modifier.fillMaxSize()) {
            NoorTopBar("الفقه", onBack = { nav.popBackStack() })
            // Scaffold padding goes outside the scroll and the 16 dp goes inside it, so that
            // margin scrolls with the text.
            Column(
                Modifier
                    .padding(pad)
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
            ) {
                // Copied to a local val because a delegated state property can't be smart-cast in
                // the null and empty checks.
                val sects = sections
                if (sects == null) {
                    Text("…")
                } else if (sects.isEmpty()) {
                    Text("حزمة الفقه غير منزَّلة.", style = MaterialTheme.typography.titleMedium)
                    Spacer(Modifier.height(8.dp))
                    Text(
                        "نزّلها مرة واحدة من «حزم المحتوى»: رسالة في الفقه الميسر — د. صالح بن غانم السدلان (IslamHouse).",
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    Spacer(Modifier.height(10.dp))
                    TextButton(onClick = { nav.navigate("packs") }) { Text("فتح حزم المحتوى") }
                } else {
                    Text(
                        "رسالة في الفقه الميسر — د. صالح بن غانم السدلان",
                        style = MaterialTheme.typography.titleLarge,
                        color = MaterialTheme.colorScheme.primary,
                    )
                    Spacer(Modifier.height(12.dp))
                    // Level 2 gets the largest heading and 18 dp above, level 3 the next size, and
                    // any other value falls to titleMedium with 8 dp.
                    sects.forEach { s ->
                        when {
                            s.lvl == 2 -> {
                                Spacer(Modifier.height(18.dp))
                                Text(s.title, style = MaterialTheme.typography.headlineSmall)
                            }
                            s.lvl == 3 -> {
                                Spacer(Modifier.height(12.dp))
                                Text(s.title, style = MaterialTheme.typography.titleLarge)
                            }
                            else -> {
                                Spacer(Modifier.height(8.dp))
                                Text(s.title, style = MaterialTheme.typography.titleMedium)
                            }
                        }
                        // Each paragraph gets 6 dp above and a fixed 30 sp line height, whatever
                        // the style's own default.
                        s.paras.forEach { p ->
                            Spacer(Modifier.height(6.dp))
                            Text(p, style = MaterialTheme.typography.bodyLarge, lineHeight = 30.sp)
                        }
                    }
                    Spacer(Modifier.height(20.dp))
                    Text(
                        "المصدر: IslamHouse — كتاب 144874، والنص منقول كما هو بدون تعديل.",
                        style = MaterialTheme.typography.labelSmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }
        }
    }
}
