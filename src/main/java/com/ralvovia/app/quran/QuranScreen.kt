/*
 * Shows the Quran reader: a 604-page horizontal pager of mushaf pages, or an aya list for the
 * current page, with a top bar, a footer that opens a jump dialog, and a bottom sheet of actions
 * for a tapped aya (its actions are the small classes beside this file). QuranScreen loads the sura, juz-start and sura-start tables once, then works
 * out the title and juz from the pager's current page on every recomposition. Each page composable
 * loads its own ayas by page number. MushafPage groups them at sura starts and uses splitBasmala
 * to lift a leading basmala out of a sura's first aya as a separate header. Pages are 1-based
 * everywhere except the pager index, which is the page minus one.
 */
package com.ralvovia.app.quran

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.ralvovia.app.R
import com.ralvovia.app.data.Arabic
import com.ralvovia.app.data.Aya
import com.ralvovia.app.data.Bookmark
import com.ralvovia.app.data.NoorDb
import com.ralvovia.app.data.Prefs
import com.ralvovia.app.data.Settings
import com.ralvovia.app.data.Sura
import com.ralvovia.app.ui.LocalNoor
import com.ralvovia.app.ui.NoorTopBar
import com.ralvovia.app.ui.OrnateFrame
import com.ralvovia.app.ui.SuraBand
import com.ralvovia.app.ui.QpcFamily
import com.ralvovia.app.ui.quranFamilyFor
import kotlinx.coroutines.launch

/**
 * Normalized form that splitBasmala compares against, so its length is also the number of
 * normalized characters that function needs to collect.
 */
private const val BASMALA_PLAIN = "بسم الله الرحمن الرحيم"
private val MARKS = setOf('\u06DF', '\u06ED', '\u0670', '\u06E5', '\u06E6')

@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
@Composable
fun QuranScreen(nav: NavHostController, settings: Settings, prefs: Prefs, startPage: Int) {
  val ctx = LocalContext.current
  val scope = rememberCoroutineScope()
  // Remembered so the database handle is fetched once per composition, not on each recomposition.
  val db = remember { NoorDb.get(ctx) }
  val n = LocalNoor.current
  val surasState = remember { mutableStateOf(emptyMap<Int, Sura>()) }
  var suras by surasState
  var ayaMode by remember { mutableStateOf(false) }       // false: mushaf pages, true: aya list
  val selectedState = remember { mutableStateOf<Aya?>(null) }
  var selected by selectedState
  var title by remember { mutableStateOf("المصحف") }
  val showJumpState = remember { mutableStateOf(false) }
  var showJump by showJumpState
  var juzOfPage by remember { mutableIntStateOf(1) }
  var juzPages by remember { mutableStateOf(emptyList<Pair<Int, Int>>()) }
  var suraPages by remember { mutableStateOf(emptyMap<Int, Int>()) }

  // Runs once. Until it finishes, all three tables are empty, so the title stays at its default
  // and the juz shows as 1.
  LaunchedEffect(Unit) {
    suras = db.quran().suras().associateBy { it.n }
    juzPages = db.quran().juzFirstPages().map { it.juz to it.page }
    suraPages = db.quran().firstPages().associate { it.sura to it.page }
  }
  // The page count is fixed at 604. A start page outside 1..604 is clamped, so 0 opens the first
  // page and 700 opens the last.
  val pager = rememberPagerState(
    initialPage = (startPage - 1).coerceIn(0, 603), pageCount = QuranPageCount)

  // Current juz and sura(s) on the visible page.
  val page = pager.currentPage + 1
  // Takes the last juz whose first page is at or before the current page. With starts (1,1),
  // (2,22) and page 30, this gives juz 2.
  juzOfPage = juzPages.lastOrNull { it.second <= page }?.first ?: 1
  // The last two suras that start at or before this page are the only ones that can still be
  // visible on it.
  val pageSuras = suraPages.entries.filter { it.value <= page }.sortedBy { it.value }.takeLast(2)
  val pageFirstState = remember { mutableStateOf<Aya?>(null) }
  var pageFirst by pageFirstState
  // A sura counts as shown while the page lies before the next sura's first page, or when this
  // page opens with one of its ayas (it ends here and the next sura begins below it).
  val shown = pageSuras.filter { (sura, start) ->
    page < (suraPages.entries.filter { it.value > start }.minOfOrNull { it.value } ?: 605) ||
      sura == pageFirst?.takeIf { it.page == page }?.sura }
  val names = shown.mapNotNull { suras[it.key]?.name }
  // Two shown suras are joined with a middle dot. This title is also used as the bookmark label
  // below.
  title = if (names.isEmpty()) "المصحف" else names.joinToString(" · ")

  val markedState = remember { mutableStateOf(false) }
  var marked by markedState

  // Persist reading position and check whether the page's first aya is bookmarked.
  LaunchedEffect(pager.currentPage) {
    prefs.setLastPage(pager.currentPage + 1)
    val first = db.quran().pageAyas(pager.currentPage + 1).firstOrNull()
    pageFirst = first
    // Stays false when the page has no ayas, so the icon is not highlighted for an empty page.
    marked = first != null && db.quran().bookmarkAt(first.sura, first.aya) != null
  }

  Scaffold(containerColor = n.bg) { pad ->
    Column(Modifier.padding(pad).fillMaxSize()) {
      NoorTopBar(title,
        "صفحة ${Arabic.toArabicDigits(pager.currentPage + 1)} · الجزء ${Arabic.toArabicDigits(juzOfPage)}",
        PopBackStackAction(nav)) {
        QuranTopBarActions(n, markedState, scope, pageFirstState, db, pager, nav, surasState)
      }
      Box(Modifier.weight(1f).padding(horizontal = 12.dp, vertical = 10.dp)) {
        // Both views report a tapped aya through selected, which opens the bottom sheet below.
        if (ayaMode) AyaList(pager.currentPage + 1, settings, suras, SelectAyaFromList(selectedState))
        else HorizontalPager(state = pager, modifier = Modifier.fillMaxSize()) { p ->
          MushafPagerPage(p, settings, surasState, selectedState)
        }
      }
      Box(Modifier.fillMaxWidth().height(1.5.dp).background(n.gold))
      Row(Modifier.fillMaxWidth().height(56.dp).background(n.surface)
        .padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween) {
        FooterChip("جزء ${Arabic.toArabicDigits(juzOfPage)}")
        Box(Modifier.clip(RoundedCornerShape(20.dp)).background(n.primary).clickable(onClick = ShowJumpOn(showJumpState))
          .padding(horizontal = 18.dp, vertical = 7.dp)) {
          Text("صفحة ${Arabic.toArabicDigits(pager.currentPage + 1)}", color = n.onPrimary,
            style = MaterialTheme.typography.labelLarge)
        }
        FooterChip(title.substringAfterLast(" — ").ifBlank { "يس" })
      }
    }
  }

  // Suras are sorted by number so the jump list appears in mushaf order.
  if (showJump) JumpDialog(juzPages, suraPages, suras.values.sortedBy { it.n }, pager.currentPage + 1,
    onDismiss = { showJump = false },
    onGo = { target ->
      showJump = false
      scope.launch { scrollToPage(pager, target) }
    })

  // Each action clears selected, which closes the sheet before it navigates or saves.
  selected?.let { a ->
    ModalBottomSheet(onDismissRequest = { selected = null }, containerColor = n.surface,
      scrimColor = Color.Black.copy(alpha = 0.55f)) {
      AyaSheet(a, suras[a.sura]?.name ?: "",
        onClose = ClearSelection(selectedState),
        onBookmark = LaunchBookmark(scope, db, a, selectedState),
        onTafsir = NavigateTafsir(nav, a, selectedState),
        onListen = NavigateAudio(nav, a, surasState, selectedState),
        onShare = ShareAya(a, settings, nav, surasState, selectedState))
    }
  }
}

@Composable
internal fun TopIcon(icon: Int, tint: Color? = null, filled: Boolean = false, onClick: () -> Unit) {
  val n = LocalNoor.current
  Box(Modifier.size(38.dp).clip(RoundedCornerShape(10.dp))
    .then(if (filled) Modifier.background(n.gold.copy(alpha = 0.16f)) else Modifier)
    .clickable { onClick() }, contentAlignment = Alignment.Center) {
    Icon(painterResource(icon), null, Modifier.size(19.dp), tint = tint ?: n.text)
  }
}

@Composable
private fun FooterChip(text: String) {
  val n = LocalNoor.current
  Box(Modifier.clip(RoundedCornerShape(14.dp)).background(n.surface)
    .padding(horizontal = 12.dp, vertical = 6.dp)) {
    Text(text, color = n.muted, style = MaterialTheme.typography.labelSmall)
  }
}

private fun buildGroups(ayas: List<Aya>, suras: Map<Int, Sura>): List<Group> {
  val out = mutableListOf<Group>()
  var cur: Group? = null
  for (a in ayas) {
    // A new group starts at the first aya on the page and at every sura start. Ayas [2:285, 2:286,
    // 3:1, 3:2] give two groups: one with no header holding 285 and 286, and one headed by sura 3
    // holding 3:1 and 3:2.
    if (a.aya == 1 || cur == null) { cur = Group(if (a.aya == 1) suras[a.sura] else null, a.aya); out += cur }
    cur.ayas += a
  }
  return out
}

@Composable
fun MushafPage(page: Int, settings: Settings, suras: Map<Int, Sura>, onAya: (Aya) -> Unit) {
  val ctx = LocalContext.current
  val db = remember { NoorDb.get(ctx) }
  val n = LocalNoor.current
  // Keyed on page so a recycled pager slot drops the previous page's ayas instead of showing them
  // while the new ones load.
  var ayas by remember(page) { mutableStateOf<List<Aya>?>(null) }
  LaunchedEffect(page) { ayas = db.quran().pageAyas(page) }
  // Renders nothing until the page's ayas arrive.
  val list = ayas ?: return
  val family = quranFamilyFor(settings.quranFont)
  val fs = settings.quranFontSize.sp

  // Header surah name + ornamental frame around the whole page.
  OrnateFrame(Modifier.fillMaxSize()) {
    val head = list.firstOrNull()
    // An empty page falls back to sura 1. An unknown sura gives an empty band.
    val headSura = suras[head?.sura ?: 1]?.name ?: ""
    SuraBand(headSura)
    val groups = buildGroups(list, suras)
    // Basmala header for each group that starts a surah; surahs 1 and 9 get none.
    val headers = groups.map { g ->
      val first = g.ayas.firstOrNull()
      // The header comes from the first aya's own text. It is null when splitBasmala finds no
      // basmala prefix or finds nothing after it.
      if (g.header != null && first != null && first.aya == 1 && first.sura != 1 && first.sura != 9)
        splitBasmala(first.text).first else null
    }
    val parts = groups.mapIndexed { i, g ->
      g.ayas.mapIndexed { j, a -> if (j == 0 && headers[i] != null) splitBasmala(a.text).second else a.text } }
    // Within a group, the header and ayas are joined by spaces. Groups are separated by newlines,
    // so each sura start begins a new line.
    val text = parts.mapIndexed { i, t -> (listOfNotNull(headers[i]) + t).joinToString(" ") }.joinToString("\n")
    // The page is fitted to the box and drawn with a tappable number mark after each aya.
    BoxWithConstraints(Modifier.weight(1f)) {
      MushafPageContent(parts, groups, headers, text, n, family, fs, onAya)
    }
  }
}

/**
 * Returns the basmala as found in t, with its marks, together with the remaining text. It returns
 * null and the whole of t when t does not start with the basmala, or when nothing but whitespace
 * follows it.
 */
internal fun splitBasmala(t: String): Pair<String?, String> {
  // Normalize (strip marks/diacritics/tatweel, unify letter variants) while keeping a map to the
  // original indices, then cut the original text at the mapped index.
  val sb = StringBuilder(); val map = IntArray(t.length); var k = 0
  for (i in t.indices) {
    val c = t[i]
    // strip marks, tashkeel, dagger-alef, quranic-annotation marks & tatweel (KEEP alef/alef-hamza)
    if (c in '\u0610'..'\u061A' || c in '\u064B'..'\u065F' || c == '\u0670' ||
        c in '\u06D6'..'\u06ED' || c == '\u0640') continue
    // map letter variants to a canonical form
    val mapped = when (c) {
      '\u0623', '\u0625', '\u0622', '\u0671' -> '\u0627'
      '\u0649' -> '\u064A'
      '\u0629' -> '\u0647'
      '\u0624' -> '\u0648'
      '\u0626' -> '\u064A'
      else -> c
    }
    // collapse runs of whitespace into a single space
    if (mapped.isWhitespace()) { if (sb.isNotEmpty() && sb[sb.length - 1] == ' ') continue
      sb.append(' ') } else sb.append(mapped)
    map[k++] = i
    // Stops once enough characters exist to compare, so long ayas are not normalized in full.
    if (sb.length >= BASMALA_PLAIN.length) break
  }
  // This also covers text that normalizes to fewer characters than the basmala.
  if (!sb.startsWith(BASMALA_PLAIN)) return null to t
  // The original index of the basmala's last letter, moved past the marks that sit on it so they
  // stay with the basmala.
  var end = map[BASMALA_PLAIN.length - 1]
  while (end + 1 < t.length && t[end + 1].let { it in '\u064B'..'\u065F' || it == '\u0670' || it in '\u06D6'..'\u06ED' }) end++
  // The basmala fills the whole text, so there is no content to split off.
  if (end + 1 >= t.length) return null to t
  val h = t.substring(0, end + 1).trim()
  val rest = t.substring(end + 1).trim()
  if (rest.isEmpty()) return null to t      // basmala-only aya: keep whole text as content
  return h to rest
}

// Appends the aya text; the font size is not used.
internal fun AnnotatedString.Builder.appendMarks(text: String, @Suppress("UNUSED_PARAMETER") fs: TextUnit) {
  append(text)
}

@Composable
private fun AyaSheet(aya: Aya, suraName: String, onClose: () -> Unit, onBookmark: () -> Unit,
  onTafsir: () -> Unit, onListen: () -> Unit, onShare: () -> Unit) {
  val n = LocalNoor.current
  Column(Modifier.fillMaxWidth().padding(20.dp)) {
    Text("سورة $suraName — الآية ${Arabic.toArabicDigits(aya.aya)}",
      color = n.primary, style = MaterialTheme.typography.titleMedium)
    Spacer(Modifier.height(10.dp))
    // Fixed size and font, independent of the reader's font settings.
    Text(buildAnnotatedString { appendMarks(aya.text, 20.sp) },
      style = TextStyle(color = n.ink, fontSize = 20.sp, fontFamily = QpcFamily, lineHeight = 38.sp))
    Spacer(Modifier.height(16.dp))
    Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
      TextButton(onBookmark) { Text("حفظ علامة", color = n.primary) }
      TextButton(onTafsir) { Text("التفسير", color = n.primary) }
      TextButton(onListen) { Text("استماع", color = n.primary) }
      TextButton(onShare) { Text("مشاركة", color = n.primary) }
      TextButton(onClose) { Text("إغلاق", color = n.muted) }
    }
    Spacer(Modifier.height(8.dp))
  }
}

@Composable
private fun AyaList(page: Int, settings: Settings, suras: Map<Int, Sura>, onAya: (Aya) -> Unit) {
  val ctx = LocalContext.current
  val db = remember { NoorDb.get(ctx) }
  val n = LocalNoor.current
  // Same per-page loading as MushafPage: reset on page change, and nothing is drawn until the list
  // loads.
  var ayas by remember(page) { mutableStateOf<List<Aya>?>(null) }
  LaunchedEffect(page) { ayas = db.quran().pageAyas(page) }
  val list = ayas ?: return
  val family = quranFamilyFor(settings.quranFont)
  val fs = settings.quranFontSize.sp
  LazyColumn(Modifier.fillMaxSize()) {
    // sura:aya is unique for each aya, so item state stays with its aya when the list changes.
    items(list.size, key = { "${list[it].sura}:${list[it].aya}" }) { i ->
      AyaListItemContent(list, fs, n, family, suras, onAya)(this, i)
    }
  }
}

@Composable
private fun JumpDialog(juzPages: List<Pair<Int, Int>>, suraPages: Map<Int, Int>,
  suras: List<Sura>, currentPage: Int, onDismiss: () -> Unit, onGo: (Int) -> Unit) {
  val n = LocalNoor.current; val tabState = remember { mutableIntStateOf(0) }; val tab by tabState
  // Prefilled with the current page in Arabic-Indic digits. That is why the Go button converts
  // digits before parsing.
  val inputState = remember { mutableStateOf(Arabic.toArabicDigits(currentPage)) }; val input by inputState
  AlertDialog(onDismissRequest = onDismiss, containerColor = n.surface,
    confirmButton = { TextButton(onDismiss) { JumpDialogCloseLabel(n)(this) } },
    title = { Text("الانتقال السريع", color = n.text) },
    text = {
      Column(Modifier.fillMaxWidth()) {
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
          listOf("صفحة", "جزء", "سورة").forEachIndexed { i, s ->
            Box(Modifier.clip(RoundedCornerShape(8.dp))
              .background(if (tab == i) n.primary else n.surface2)
              .clickable(onClick = TabSelectAction(i, tabState)).padding(horizontal = 12.dp, vertical = 6.dp)) {
              Text(s, color = if (tab == i) n.onPrimary else n.text,
                style = MaterialTheme.typography.labelLarge)
            }
          }
        }
        Spacer(Modifier.height(10.dp))
        when (tab) {
          0 -> {
            // Digits only, Western or Arabic-Indic; the Go action takes pages 1 to 604 and ignores
            // anything else.
            OutlinedTextField(input, JumpDialogPageInputFilter(inputState), label = { Text("رقم الصفحة") }, singleLine = true)
            TextButton(JumpDialogGoAction(onGo, inputState)) { JumpDialogGoButtonLabel(n)(this) } }
          1 -> LazyColumn(Modifier.height(220.dp)) { JumpDialogJuzList(juzPages, onGo, n)(this) }
          else -> LazyColumn(Modifier.height(220.dp)) { JumpDialogSuraList(suras, n, onGo, suraPages)(this) }
        }
      }
    })
}
