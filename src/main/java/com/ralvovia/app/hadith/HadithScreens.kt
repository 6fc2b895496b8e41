/*
 * Three Compose screens browse hadiths stored in the app's local database: a home list of
 * top-level categories, a category screen that lists either its subcategories or its hadiths, and
 * a detail screen for one hadith. Each screen gets the database once through remember, fills
 * mutableStateOf holders inside a LaunchedEffect, and recomposes when those values change. Screens
 * link to each other only by route strings: "hadith/cat/{id}" opens a category, and the category
 * screen uses the same route for its own children to go down nested levels. "hadith/{id}"
 * opens a single hadith, and when the store is empty the home screen sends the user to
 * "packs" instead.
 */
package com.ralvovia.app.hadith

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.ralvovia.app.data.HadithCat
import com.ralvovia.app.data.HadithItem
import com.ralvovia.app.data.NoorDb
import com.ralvovia.app.ui.LocalNoor
import com.ralvovia.app.ui.NoorTopBar

/** الأحاديث الشريفة المشروحة — تُتصفح داخل التطبيق. */

@Composable
fun HadithHomeScreen(nav: NavHostController) {
    // The database handle is created once per screen instance, and both holders start empty, so
    // the first frame always renders as if nothing were downloaded.
    val ctx = LocalContext.current
    val db = remember { NoorDb.get(ctx) }
    val cats = remember { mutableStateOf<List<HadithCat>>(emptyList()) }
    val count = remember { mutableStateOf(0) }
    // Keyed on Unit, this loads the categories and the total count once when the screen enters
    // composition; assigning the state values triggers recomposition.
    LaunchedEffect(Unit) { cats.value = db.quran().hadithCats(); count.value = db.quran().hadithCount() }
    val c = LocalNoor.current
    Scaffold(containerColor = c.bg) { pad ->
        Column(Modifier.fillMaxSize()) {
            NoorTopBar("الأحاديث المشروحة", onBack = { nav.popBackStack() })
            // A count of zero means the pack is absent, so only the download notice and the
            // "packs" link show. This is also what renders while the count query is still
            // running.
            if (count.value == 0) {
                Column(Modifier.padding(pad).fillMaxSize().padding(24.dp)) {
                    Text("حزمة الأحاديث غير منزَّلة.", style = MaterialTheme.typography.titleMedium)
                    Spacer(Modifier.height(8.dp))
                    Text("نزّلها مرة واحدة من «حزم المحتوى» (٣٢٧٠ حديثاً بشرحها ودرجتها من HadeethEnc).", style = MaterialTheme.typography.bodyMedium)
                    Spacer(Modifier.height(12.dp))
                    TextButton(onClick = { nav.navigate("packs") }) { Text("حزم المحتوى") }
                }
            } else {
                // Parent 0 marks a root category: one with parent 0 is listed here, while one with
                // parent 5 appears only on category 5's screen.
                val top = cats.value.filter { it.parent == 0 }
                LazyColumn(Modifier.padding(pad).fillMaxSize()) { HadithHomeListContent(top, cats, nav)(this) }
            }
        }
    }
}

/**
 * Shows one category, listing its direct subcategories when it has any and otherwise the hadiths
 * filed under it, with each row leading deeper.
 */
@Composable
fun HadithCategoryScreen(nav: NavHostController, catId: Int) {
    val ctx = LocalContext.current
    val db = remember { NoorDb.get(ctx) }
    val cats = remember { mutableStateOf<List<HadithCat>>(emptyList()) }
    val items = remember { mutableStateOf<List<HadithItem>>(emptyList()) }
    val title = remember { mutableStateOf("") }
    // Keyed on catId, so the loading reruns when the same composable is reused for another
    // category. The title falls back to an empty string when no category has that id.
    LaunchedEffect(catId) {
        cats.value = db.quran().hadithCats()
        title.value = cats.value.firstOrNull { it.id == catId }?.title ?: ""
        // A category with any child gets no hadith query, so a screen lists subcategories or
        // hadiths but never both.
        val sub = cats.value.any { it.parent == catId }
        items.value = if (sub) emptyList() else db.quran().hadithsByCat(catId, 500, 0)
    }
    // Derived on every recomposition from the loaded list, so it stays empty until the category
    // query returns.
    val children = cats.value.filter { it.parent == catId }
    val c = LocalNoor.current
    Scaffold(containerColor = c.bg) { pad ->
        Column(Modifier.fillMaxSize()) {
            NoorTopBar(title.value, onBack = { nav.popBackStack() })
            LazyColumn(Modifier.padding(pad).fillMaxSize()) {
                items(children, key = { it.id }) { sc ->
                    ListItem(
                        headlineContent = { Text(sc.title) },
                        modifier = Modifier.clickable { nav.navigate("hadith/cat/${sc.id}") }
                    )
                    HorizontalDivider()
                }
                // The grade line is added only when the grade is non-blank, so ungraded rows have
                // a single headline.
                items(items.value, key = { it.id }) { it ->
                    ListItem(
                        headlineContent = { Text(it.title, maxLines = 2) },
                        supportingContent = { if (it.grade.isNotBlank()) Text(it.grade) },
                        modifier = Modifier.clickable { nav.navigate("hadith/${it.id}") }
                    )
                    HorizontalDivider()
                }
            }
        }
    }
}

/**
 * Shows one hadith's title, text, grade and attribution, explanation and references, then a button
 * that opens its external source link.
 */
@Composable
fun HadithDetailScreen(nav: NavHostController, id: Int) {
    val ctx = LocalContext.current
    val db = remember { NoorDb.get(ctx) }
    val item = remember { mutableStateOf<HadithItem?>(null) }
    // Reloads whenever id changes, and the holder stays null until the query returns.
    LaunchedEffect(id) { item.value = db.quran().hadithItem(id) }
    val c = LocalNoor.current
    Scaffold(containerColor = c.bg) { pad ->
        Column(Modifier.fillMaxSize()) {
            NoorTopBar("حديث", onBack = { nav.popBackStack() })
            val d = item.value
            Column(Modifier.padding(pad).fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
                // A null item renders only the ellipsis placeholder, which also covers an id the
                // query does not find.
                if (d == null) Text("…")
                else {
                    Text(d.title, style = MaterialTheme.typography.titleMedium, color = MaterialTheme.colorScheme.primary)
                    Spacer(Modifier.height(10.dp))
                    Text(d.text, style = MaterialTheme.typography.bodyLarge, lineHeight = 30.sp)
                    if (d.grade.isNotBlank() || d.attribution.isNotBlank()) {
                        Spacer(Modifier.height(8.dp))
                        // Blank parts are dropped before joining. With only a grade present the
                        // line is that grade with no separator, and with both present it reads
                        // "grade • attribution".
                        Text(listOf(d.grade, d.attribution).filter { it.isNotBlank() }.joinToString(" • "),
                            style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.primary)
                    }
                    if (d.explanation.isNotBlank()) {
                        Spacer(Modifier.height(16.dp))
                        Text("الشرح", style = MaterialTheme.typography.titleMedium)
                        Spacer(Modifier.height(6.dp))
                        Text(d.explanation, style = MaterialTheme.typography.bodyLarge, lineHeight = 30.sp)
                    }
                    if (d.reference.isNotBlank()) {
                        Spacer(Modifier.height(16.dp))
                        Text("المراجع", style = MaterialTheme.typography.titleMedium)
                        Spacer(Modifier.height(6.dp))
                        Text(d.reference, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                    }
                    Spacer(Modifier.height(16.dp))
                    // Starts an ACTION_VIEW intent through the navigation controller's context,
                    // letting the system choose the app that handles the parsed sourceLink.
                    TextButton(onClick = {
                        nav.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(d.sourceLink)))
                    }) { Text("عرض التخريج والمراجع كاملة على HadeethEnc") }
                    Text("المصدر: HadeethEnc.com", style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
            }
        }
    }
}
