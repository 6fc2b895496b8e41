/*
 * Renders a search screen that runs a debounced query across Quran verses, hadith and adhkar,
 * shows the matches in stacked sections, and keeps a short list of recent terms in
 * SharedPreferences. SearchScreen2 holds all the state. A one-time effect loads the recent terms
 * and the sura map that every search receives. An effect keyed on the query normalises it, waits
 * 400 ms, runs searchScreen2Result on the IO dispatcher, then stores the term. The results area picks a
 * progress hint, the idle state, a no-results hint or a LazyColumn filled by SearchLazyContent, and
 * the private helpers below draw those pieces.
 */
package com.ralvovia.app.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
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
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralvovia.app.R
import com.ralvovia.app.data.NoorDb
import com.ralvovia.ui.theme.LocalNoorColors
import com.ralvovia.ui.theme.LocalNoorSpace
import com.ralvovia.ui.theme.LocalNoorType
import com.ralvovia.ui.theme.NoorPalette
import com.ralvovia.ui.theme.NoorSpace
import com.ralvovia.ui.theme.LocalNoorThemeChoice
import com.ralvovia.ui.theme.NoorTheme
import com.ralvovia.ui.theme.NoorType
import com.ralvovia.ui.theme.toArabicDigits
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// Search across Quran, hadith and adhkar, with persisted recent terms.

/** Minimum normalised query length before a search runs. */
internal const val MIN_CHARS = 3

private const val BASMALA = "بسم الله الرحمن الرحيم"

/**
 * Preference key in the "noor_search" file whose value holds the recent terms joined by newlines.
 */
private const val RECENT_KEY = "search_recent"
/**
 * Upper bound on stored recent terms; older ones fall off the end.
 */
private const val RECENT_MAX = 6

/**
 * Splits the stored string on newlines and drops blank pieces, so a missing key or empty value
 * gives an empty list; the order is most recent first, as rememberTerm writes it.
 */
private fun recentTerms(ctx: Context): List<String> =
    (ctx.getSharedPreferences("noor_search", Context.MODE_PRIVATE)
        .getString(RECENT_KEY, "") ?: "").split('\n').filter { it.isNotBlank() }

/**
 * Puts the term first, removes any earlier equal copy and trims the list to RECENT_MAX. For
 * example, stored [a,b,c,d,e,f] plus "c" gives [c,a,b,d,e,f], and plus "g" gives [g,a,b,c,d,e]
 * with f dropped.
 */
private fun rememberTerm(ctx: Context, term: String) {
    val t = term.trim()
    // The length check runs on the trimmed raw text, not on the normalised form used for
    // searching.
    if (t.length < MIN_CHARS) return
    val next = (listOf(t) + recentTerms(ctx).filter { it != t }).take(RECENT_MAX)
    ctx.getSharedPreferences("noor_search", Context.MODE_PRIVATE)
        .edit().putString(RECENT_KEY, next.joinToString("\n")).apply()
}

/**
 * The Int and String callbacks are passed unchanged to SearchLazyContent for the three kinds of hit,
 * and onBack is wired to the header button.
 */
@Composable
fun SearchScreen2(
    theme: NoorTheme = LocalNoorThemeChoice.current,
    onOpen: (Int) -> Unit = {},
    onOpenHadith: (String, Int) -> Unit = { _, _ -> },
    onOpenChapter: (Int) -> Unit = {},
    onBack: () -> Unit = {},
) {
    val ctx = LocalContext.current
    // Remembered so the database handle is fetched once while the screen stays composed.
    val db = remember { NoorDb.get(ctx) }

    var query by remember { mutableStateOf("") }
    val ayaHitsState = remember { mutableStateOf<List<SearchHit>>(emptyList()) }
    var ayaHits by ayaHitsState
    val hadithHitsState = remember { mutableStateOf<List<HadithHit>>(emptyList()) }
    var hadithHits by hadithHitsState
    val hadithTotalState = remember { mutableStateOf(0) }
    var hadithTotal by hadithTotalState
    val dhikrHitsState = remember { mutableStateOf<List<DhikrHit>>(emptyList()) }
    var dhikrHits by dhikrHitsState
    var searching by remember { mutableStateOf(false) }
    // Normalised query whose results are on screen; empty means no search has completed, which
    // selects the idle state.
    val ranQueryState = remember { mutableStateOf("") }
    var ranQuery by ranQueryState
    // Filled once by the first effect and passed into every searchAll call.
    val surasState = remember { mutableStateOf(emptyMap<Int, String>()) }
    var suras by surasState
    var recent by remember { mutableStateOf<List<String>>(emptyList()) }

    // Keyed on Unit, so this runs only when the screen first enters composition.
    LaunchedEffect(Unit) {
        recent = recentTerms(ctx)
        withContext(Dispatchers.IO) { searchScreen2LoadSuras(db, surasState) }
    }

    // Debounced search; recents are saved once a query runs to completion.
    LaunchedEffect(query) {
        // Each change of query cancels the previous run, whether it is in delay or inside the IO
        // search. If four characters are typed within 400 ms, only the last run gets past the
        // delay and writes results.
        val q = NoorSearch.normalise(query)
        // Too-short input clears every result and resets ranQuery, so the idle state shows and no
        // delay or search runs.
        if (q.length < MIN_CHARS) {
            ayaHits = emptyList(); hadithHits = emptyList(); dhikrHits = emptyList()
            hadithTotal = 0; searching = false; ranQuery = ""
            return@LaunchedEffect
        }
        // Set before the debounce so the "searching" hint appears at once and replaces any old
        // results.
        searching = true
        delay(400)
        val (aya, had, dhk) = withContext(Dispatchers.IO) {
            searchScreen2Result(ctx, q, db, surasState)
        }
        ayaHits = aya; hadithHits = had.hits; hadithTotal = had.total
        dhikrHits = dhk
        ranQuery = q; searching = false
        // Saves the raw typed text rather than q, so recents show what the user entered.
        // SharedPreferences.apply updates the in-memory values at once, so the re-read on the next
        // line already sees the new term.
        rememberTerm(ctx, query)
        recent = recentTerms(ctx)
    }

    // Chooses between the no-results hint and the result list once a search has completed.
    val anyHits = ayaHits.isNotEmpty() || hadithHits.isNotEmpty() || dhikrHits.isNotEmpty()

    // Scrolling the results hides the search field.
    val listState = rememberLazyListState()
    // True once the first item has scrolled away or is more than 24 px scrolled; derivedStateOf
    // recomposes only when this boolean flips.
    val headerGone by derivedStateOf {
        listState.firstVisibleItemIndex > 0 || listState.firstVisibleItemScrollOffset > 24
    }

    // Colours, type and spacing are read inside NoorTheme so they follow the chosen theme.
    NoorTheme(theme) {
        val c = LocalNoorColors.current
        val t = LocalNoorType.current
        val sp = LocalNoorSpace.current

        Column(Modifier.fillMaxSize().background(c.bgBase)) {

            // ── header: back + title ───
            Row(
                Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The back tile clips before the background, so the surface colour fills only the
                // rounded shape.
                Box(
                    Modifier
                        .size(36.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .background(c.surfaceRaised)
                        .clickable { onBack() },
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        painterResource(R.drawable.ic_ms_chevron_right),
                        null,
                        Modifier.size(18.dp),
                        tint = c.textPrimary,
                    )
                }
                Spacer(Modifier.width(12.dp))
                Text(
                    "البحث",
                    Modifier.weight(1f),
                    color = c.textPrimary,
                    style = t.h2,
                )
            }

            // ── search field, hidden once the results scroll ───────────
            if (!headerGone) {
                // The clip comes before the background and border so both follow the rounded
                // shape. The last padding sits inside the border and insets the icon and field.
                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = sp.screen.dp)
                        .height(48.dp)
                        .clip(RoundedCornerShape(14.dp))
                        .background(c.surfaceBase)
                        .border(1.dp, c.hair, RoundedCornerShape(14.dp))
                        .padding(horizontal = 14.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        painterResource(R.drawable.ic_ms_search),
                        null,
                        Modifier.size(18.dp),
                        tint = c.textTertiary,
                    )
                    Spacer(Modifier.width(10.dp))
                    Box(Modifier.weight(1f)) {
                        // The placeholder sits in the same Box under the text field and is drawn
                        // only while the query is empty.
                        if (query.isEmpty()) {
                            Text(
                                "ابحث فى القرآن والحديث والأذكار",
                                color = c.textTertiary,
                                style = t.body,
                            )
                        }
                        BasicTextField(
                            value = query,
                            onValueChange = { query = it },
                            modifier = Modifier.fillMaxWidth(),
                            textStyle = t.body.copy(color = c.textPrimary),
                            singleLine = true,
                            cursorBrush = SolidColor(c.accent),
                        )
                    }
                    // Clearing sets the query to "", which restarts the effect, wipes all results
                    // and returns to the idle state.
                    if (query.isNotEmpty()) {
                        Text(
                            "مسح",
                            Modifier
                                .clickable { query = "" }
                                .padding(start = 8.dp),
                            color = c.textTertiary,
                            style = t.micro,
                        )
                    }
                }
                Spacer(Modifier.height(10.dp))
            }

            // ── results ────────────────────────────────────────────────
            Box(Modifier.weight(1f).fillMaxWidth()) {
                // The branch order matters. searching comes first, so a fresh query never shows
                // stale hits. The empty ranQuery check comes before anyHits, so the idle state is
                // not shown as "no results".
                when {
                    searching -> Hint(c, t, "بيدوّر…")

                    // Picking a recent term sets the query, so it goes through the same debounced
                    // search as typing.
                    ranQuery.isEmpty() -> IdleState(c, t, sp, recent) { query = it }

                    // The message quotes the current trimmed query, not the normalised ranQuery.
                    !anyHits -> Hint(
                        c,
                        t,
                        "مفيش نتائج لـ«${query.trim()}»",
                    )

                    else -> LazyColumn(
                        Modifier.fillMaxSize().padding(horizontal = sp.screen.dp),
                        state = listState,
                        contentPadding = PaddingValues(bottom = 24.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        // Called in the LazyColumn content block, so the section items it adds
                        // scroll with listState and drive headerGone.
                        SearchLazyContent(
                            ayaHitsState, c, t, onOpen,
                            hadithHitsState, hadithTotalState, onOpenHadith,
                            ranQueryState, dhikrHitsState, onOpenChapter,
                        )(this)
                    }
                }
            }
        }
    }
}

// ───────────────────────────────────────────────────────────────────────────
// CARD + HEAD HELPERS
// ───────────────────────────────────────────────────────────────────────────

@Composable
internal fun Card2(c: NoorPalette, onClick: () -> Unit, body: @Composable ColumnScope.() -> Unit) {
    // clickable comes after clip, so the touch ripple is rounded. It comes before padding, so the
    // whole card including its inner margin responds to taps.
    Column(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(c.surfaceBase)
            .border(1.dp, c.hair, RoundedCornerShape(16.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 12.dp),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
        content = body,
    )
}

/**
 * Draws the title, then the count in Arabic digits with "+" when capped, then a hairline filling
 * the remaining width. For example, count 20 with capped true shows "· " followed by the
 * Arabic-digit 20 and "+".
 */
@Composable
internal fun SectionHead(
    c: NoorPalette, t: NoorType, title: String, count: Int,
    capped: Boolean = false,
) {
    Row(
        Modifier.fillMaxWidth().padding(top = 6.dp, bottom = 2.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(title, color = c.textSecondary, style = t.micro.copy(fontSize = 13.sp))
        Spacer(Modifier.width(6.dp))
        Text(
            "· ${count.toString().toArabicDigits()}${if (capped) "+" else ""}",
            color = c.textTertiary,
            style = t.microXs,
        )
        Spacer(Modifier.width(10.dp))
        Box(Modifier.weight(1f).height(1.dp).background(c.hair))
    }
}

/** One adhkar hit: its chapter over the matching text; a tap opens the chapter. */
@Composable
internal fun DhikrRow(hit: DhikrHit, c: NoorPalette, t: NoorType, onOpenChapter: (Int) -> Unit) {
    Card2(c, onClick = { onOpenChapter(hit.chapterNo) }) {
        Text(hit.chapterTitle, style = t.micro, color = c.accent)
        Spacer(Modifier.height(6.dp))
        Text(hit.text, style = t.bodySm, color = c.textReading, maxLines = 3)
    }
}

// ───────────────────────────────────────────────────────────────────────────
// STATES
// ───────────────────────────────────────────────────────────────────────────

@Composable
private fun IdleState(
    c: NoorPalette, t: NoorType, sp: NoorSpace,
    recent: List<String>, onPick: (String) -> Unit,
) {
    // Shown when no search has completed. It gives the three-character rule and then the recent
    // terms.
    Column(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = sp.screen.dp, vertical = 18.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            "اكتب ٣ حروف على الأقل للبحث فى القرآن والحديث والأذكار",
            Modifier.fillMaxWidth(),
            color = c.textSecondary,
            style = t.body,
            textAlign = TextAlign.Right,
        )
        Spacer(Modifier.height(6.dp))
        Text(
            "النتايج بتظهر أقسام تحت بعض: القرآن، الحديث، الأذكار.",
            color = c.textTertiary,
            style = t.microXs,
        )

        // The whole recent section, heading included, is omitted when there are no stored terms.
        if (recent.isNotEmpty()) {
            Spacer(Modifier.height(22.dp))
            Text("بحث سابق", color = c.textSecondary, style = t.micro)
            Spacer(Modifier.height(8.dp))
            for (term in recent) {
                // Each term is a full-width tappable row limited to one line; tapping passes the
                // stored text back as the new query.
                Box(
                    Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(12.dp))
                        .background(c.surfaceBase)
                        .border(1.dp, c.hair, RoundedCornerShape(12.dp))
                        .clickable { onPick(term) }
                        .padding(horizontal = 14.dp, vertical = 10.dp),
                ) {
                    Text(
                        term,
                        color = c.textPrimary,
                        style = t.bodySm,
                        maxLines = 1,
                    )
                }
                Spacer(Modifier.height(6.dp))
            }
        }
    }
}

/**
 * Shared centred message 40 dp below the field, used for both the searching and the no-results
 * states.
 */
@Composable
private fun Hint(c: NoorPalette, t: NoorType, text: String) {
    Box(
        Modifier.fillMaxWidth().padding(top = 40.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text,
            color = c.textSecondary,
            style = t.body,
            textAlign = TextAlign.Center,
        )
    }
}
