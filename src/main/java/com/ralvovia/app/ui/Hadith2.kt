/*
 * Loads one hadith by book slug and serial, plus that book's title, and lays out its full text.
 *
 * Renders three Compose screens for browsing hadith: a list of books, the entries of one book, and
 * the full text of one entry. Each screen keeps its data in remembered state that starts empty or
 * null, fills it from a loader run on Dispatchers.IO inside a LaunchedEffect, and recomposes when
 * the result lands. Each screen wraps its layout in NoorTheme, then reads colours, type and
 * spacing from the LocalNoor composition locals. Row content for the lists and the detail body
 * come from HadithBooksListContent, HadithEntriesBuilder and detailContent, and navigation is passed back to the
 * caller through the onOpen and onBack callbacks.
 */
package com.ralvovia.app.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralvovia.app.R
import com.ralvovia.ui.theme.LocalNoorColors
import com.ralvovia.ui.theme.LocalNoorSpace
import com.ralvovia.ui.theme.LocalNoorThemeChoice
import com.ralvovia.ui.theme.LocalNoorType
import com.ralvovia.ui.theme.NoorPalette
import com.ralvovia.ui.theme.NoorTheme
import com.ralvovia.ui.theme.NoorType
import com.ralvovia.ui.theme.toArabicDigits
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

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

/** الحديث — list (full). */
@Composable
fun HadithBooksScreen2(theme: NoorTheme = LocalNoorThemeChoice.current, onOpen: (String) -> Unit = {}) {
    val context = LocalContext.current
    val booksState = remember { mutableStateOf<List<HadithBook>>(emptyList()) }
    var books by booksState
    // Keyed on Unit, so the books load once when the screen enters composition, not again on
    // recomposition; until then the list is empty.
    LaunchedEffect(Unit) { books = withContext(Dispatchers.IO) { HadithStore.index(context) } }
    NoorTheme(theme) {
        val c = LocalNoorColors.current; val t = LocalNoorType.current; val s = LocalNoorSpace.current
        Column(
            modifier = Modifier.fillMaxSize().background(c.bgBase),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Recomputed on every recomposition, so it is 0 before the load finishes; for books
            // with counts 7 and 5 it gives 12, which toArabicDigits then converts for display.
            val total = books.sumOf { it.count }
            SimpleTopBar(c, t, "الحديث", "ثمانية كتب · ${total.toString().toArabicDigits()} حديث")
            // weight(1f) gives the list the height left below the top bar, and the 110dp bottom
            // padding lets the last rows scroll up past that much space at the bottom of the
            // screen.
            LazyColumn(
                modifier = Modifier.weight(1f).padding(horizontal = s.screen.dp),
                contentPadding = PaddingValues(bottom = 110.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) { HadithBooksListContent(booksState, c, onOpen, t)(this) }
        }
    }
}

/** Hadith of one book (full) — number pill + matn preview per row. */
@Composable
fun HadithListScreen2(
    slug: String,
    theme: NoorTheme = LocalNoorThemeChoice.current,
    onBack: () -> Unit = {},
    onOpen: (Int) -> Unit = {}
) {
    val context = LocalContext.current
    val entriesState = remember { mutableStateOf<List<HadithEntry>>(emptyList()) }
    var entries by entriesState
    var title by remember { mutableStateOf("") }
    // Keyed on slug, so opening a different book cancels any unfinished load and starts over for
    // the new slug.
    LaunchedEffect(slug) {
        entries = withContext(Dispatchers.IO) { HadithStore.book(context, slug) }
        // The title is loaded only after the entries, so for a moment the header can show the
        // entry count next to an empty title.
        title = withContext(Dispatchers.IO) { hadithBookTitle(context, slug) }
    }
    NoorTheme(theme) {
        val c = LocalNoorColors.current; val t = LocalNoorType.current; val s = LocalNoorSpace.current
        Column(
            modifier = Modifier.fillMaxSize().background(c.bgBase),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // header
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A 36dp rounded square used as the back button; clip comes before background and
                // clickable so both the fill and the touch ripple follow the rounded corners.
                Box(
                    modifier = Modifier.size(36.dp).clip(RoundedCornerShape(12.dp))
                        .background(c.surfaceRaised).clickable { onBack() },
                    contentAlignment = Alignment.Center
                ) {
                    Icon(painterResource(R.drawable.ic_ms_chevron_right), null, Modifier.size(18.dp), tint = c.textPrimary)
                }
                Spacer(Modifier.width(12.dp))
                // weight(1f) lets the title column take the width left after the button and
                // spacer, and maxLines = 1 keeps a long title to a single line.
                Column(modifier = Modifier.weight(1f)) {
                    Text(title, style = t.h2, color = c.textPrimary, maxLines = 1)
                    Text("${entries.size.toString().toArabicDigits()} حديث", style = t.microXs, color = c.textTertiary)
                }
            }
            LazyColumn(
                modifier = Modifier.weight(1f).padding(horizontal = s.screen.dp),
                contentPadding = PaddingValues(bottom = 20.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp)
            ) { HadithEntriesBuilder(entriesState, c, t, onOpen)(this) }
        }
    }
}

/**
 * Draws one list card, with the number pill and its optional label in a narrow left column and a
 * three-line text preview filling the rest.
 */
@Composable
internal fun HadithRow(
    c: com.ralvovia.ui.theme.NoorPalette,
    t: com.ralvovia.ui.theme.NoorType,
    e: HadithEntry,
    onClick: () -> Unit
) {
    // The modifier order matters: clickable comes before padding, so the padding area also
    // responds to taps, and the clip at the start keeps the ripple inside the 16dp corners.
    Row(
        modifier = Modifier.fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(c.surfaceBase)
            .border(1.dp, c.hair, RoundedCornerShape(16.dp))
            .clickable { onClick() }
            .padding(horizontal = 12.dp, vertical = 10.dp),
        verticalAlignment = Alignment.Top
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Box(
                modifier = Modifier.clip(RoundedCornerShape(9.dp))
                    .background(c.accentSoft)
                    .padding(horizontal = 7.dp, vertical = 2.dp)
            ) {
                // An empty printedNo is replaced by a dash before the digit conversion, so the
                // pill is never blank.
                Text(
                    e.printedNo.ifEmpty { "—" }.toArabicDigits(),
                    style = t.microXs, color = c.accent
                )
            }
            // The extra small label under the pill appears only when numberIsIndex is true.
            if (e.numberIsIndex) {
                Spacer(Modifier.height(3.dp))
                Text("تسلسلى", style = t.microXs.copy(fontSize = 10.sp), color = c.textTertiary)
            }
        }
        Spacer(Modifier.width(10.dp))
        Column(modifier = Modifier.weight(1f)) {
            // The preview is capped at three lines with an ellipsis, so every card stays short
            // whatever the length of e.text.
            Text(
                e.text, style = t.body.copy(lineHeight = 27.sp, fontSize = 15.sp),
                color = c.textPrimary, maxLines = 3, overflow = TextOverflow.Ellipsis
            )
            // Entries whose classified flag is false get a muted label under the preview.
            if (!e.classified) {
                Spacer(Modifier.height(4.dp))
                Text("غير مصنّف", style = t.microXs, color = c.textTertiary)
            }
        }
    }
}

/** A hadith in a book (full readable text). */
@Composable
fun HadithDetailScreen2(
    slug: String,
    serial: Int,
    theme: NoorTheme = LocalNoorThemeChoice.current,
    onBack: () -> Unit = {}
) {
    val context = LocalContext.current
    var entry by remember { mutableStateOf<HadithEntry?>(null) }
    var title by remember { mutableStateOf("") }
    // Restarts whenever either slug or serial changes, so moving to another hadith reloads both
    // the entry and the title.
    LaunchedEffect(slug, serial) {
        withContext(Dispatchers.IO) {
            // loadDetail returns a pair, which is read here as the entry (first) and the book
            // title (second).
            val found = loadDetail(context, slug, serial)
            entry = found.first
            title = found.second
        }
    }
    NoorTheme(theme) {
        val c = LocalNoorColors.current; val t = LocalNoorType.current; val s = LocalNoorSpace.current
        Column(
            modifier = Modifier.fillMaxSize().background(c.bgBase),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier.size(36.dp).clip(RoundedCornerShape(12.dp))
                        .background(c.surfaceRaised).clickable { onBack() },
                    contentAlignment = Alignment.Center
                ) {
                    Icon(painterResource(R.drawable.ic_ms_chevron_right), null, Modifier.size(18.dp), tint = c.textPrimary)
                }
                Spacer(Modifier.width(12.dp))
                Text(title, style = t.h2, color = c.textPrimary, maxLines = 1, modifier = Modifier.weight(1f))
            }
            val e = entry
            // A null entry shows a centred ellipsis placeholder. This covers the time before the
            // load finishes, and it stays in place if loadDetail returns no entry.
            if (e == null) {
                Box(Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
                    Text("…", style = t.body, color = c.textTertiary)
                }
            } else {
                LazyColumn(
                    modifier = Modifier.weight(1f).padding(horizontal = s.screen.dp),
                    contentPadding = PaddingValues(bottom = 24.dp)
                ) { detailContent(c, t, e) }
            }
        }
    }
}
