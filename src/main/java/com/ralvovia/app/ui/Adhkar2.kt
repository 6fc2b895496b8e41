/*
 * Shows the adhkar chapters as a list and one chapter as a column of cards, using Jetpack Compose.
 * Each screen starts with empty or null state, loads its data on the IO dispatcher inside a
 * LaunchedEffect, and recomposes when the result is assigned to the remembered state. Both screens
 * wrap their content in NoorTheme, so the palette, type and spacing read from LocalNoorColors,
 * LocalNoorType and LocalNoorSpace match the chosen theme. The private helpers take those values
 * as parameters rather than reading the locals. Tapping a ChapterRow passes that chapter's no to
 * onOpen, and AdhkarChapterScreen2 accepts such a number as chapterNo.
 */
package com.ralvovia.app.ui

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
import androidx.compose.foundation.lazy.items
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralvovia.app.R
import com.ralvovia.ui.theme.LocalNoorColors
import com.ralvovia.ui.theme.LocalNoorSpace
import com.ralvovia.ui.theme.LocalNoorType
import com.ralvovia.ui.theme.NoorPalette
import com.ralvovia.ui.theme.LocalNoorThemeChoice
import com.ralvovia.ui.theme.NoorTheme
import com.ralvovia.ui.theme.NoorType
import com.ralvovia.ui.theme.toArabicDigits
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Shows one row per loaded chapter. The list is empty until loading finishes, so the first frame
 * shows no rows and a subtitle count of zero.
 */
@Composable
fun AdhkarListScreen2(
    theme: NoorTheme = LocalNoorThemeChoice.current,
    onBack: () -> Unit = {},
    onOpen: (no: Int) -> Unit = {},
) {
    val ctx = LocalContext.current
    var chapters by remember { mutableStateOf<List<DhikrChapter>>(emptyList()) }
    // The Unit key runs the load once each time the screen enters composition. The result is
    // assigned after withContext returns, back on the effect's context, and that assignment
    // triggers recomposition.
    LaunchedEffect(Unit) {
        chapters = withContext(Dispatchers.IO) { loadChapters(ctx) }
    }

    NoorTheme(theme) {
        // These locals are read inside NoorTheme so they reflect the theme argument and not
        // whatever theme encloses this screen.
        val c = LocalNoorColors.current
        val t = LocalNoorType.current
        val s = LocalNoorSpace.current
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(c.bgBase),
        ) {
            // The subtitle count follows chapters.size and is passed through toArabicDigits, so it
            // updates from zero once loading completes.
            SimpleTopBar(
                c,
                t,
                "الأذكار",
                "حصن المسلم · ${chapters.size.toString().toArabicDigits()} باب",
            )
            LazyColumn(
                contentPadding = PaddingValues(bottom = 90.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                modifier = Modifier.weight(1f).padding(horizontal = s.screen.dp),
            ) {
                items(chapters) { ch ->
                    ChapterRow(c, t, ch) { onOpen(ch.no) }
                }
            }
        }
    }
}

/**
 * Shows the adhkar cards of the chapter numbered chapterNo, with a back button in the top bar that
 * calls onBack.
 */
@Composable
fun AdhkarChapterScreen2(
    chapterNo: Int,
    theme: NoorTheme = LocalNoorThemeChoice.current,
    onBack: () -> Unit = {},
) {
    val ctx = LocalContext.current
    var chapter by remember { mutableStateOf<DhikrChapter?>(null) }
    // Keying on chapterNo cancels a running load and starts a new one when the number changes. The
    // previously loaded chapter stays on screen until the new result is assigned.
    LaunchedEffect(chapterNo) {
        chapter = withContext(Dispatchers.IO) { findChapter(ctx, chapterNo) }
    }

    NoorTheme(theme) {
        val c = LocalNoorColors.current
        val t = LocalNoorType.current
        val s = LocalNoorSpace.current
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(c.bgBase),
        ) {
            ChapterTopBar(
                c = c,
                t = t,
                title = chapter?.title.orEmpty(),
                onBack = onBack,
            )
            // chapter is a delegated var and cannot be smart-cast, so it is copied to a local val
            // first.
            val ch = chapter
            // A null chapter shows a centred ellipsis in the remaining space instead of the list.
            if (ch == null) {
                Box(
                    Modifier.weight(1f).fillMaxWidth(),
                    contentAlignment = Alignment.Center,
                ) {
                    Text("…", style = t.body, color = c.textTertiary)
                }
            } else {
                LazyColumn(
                    contentPadding = PaddingValues(bottom = 20.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    modifier = Modifier.weight(1f).padding(horizontal = s.screen.dp),
                ) {
                    items(ch.items) { item ->
                        DhikrCard(c, t, item)
                    }
                }
            }
        }
    }
}

/**
 * One tappable chapter entry: a number badge, then the title and item count, then a chevron.
 */
@Composable
internal fun ChapterRow(c: NoorPalette, t: NoorType, ch: DhikrChapter, onClick: () -> Unit) {
    // clip comes before background and clickable, so the fill and the click ripple follow the 18dp
    // rounded shape. padding comes after clickable, so the padded area also responds to taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(18.dp))
            .background(c.surfaceBase)
            .border(1.dp, c.hair, RoundedCornerShape(18.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .size(34.dp)
                .clip(RoundedCornerShape(11.dp))
                .background(c.accentSoft),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                ch.no.toString().toArabicDigits(),
                style = t.micro,
                color = c.accent,
            )
        }
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives the text column all the spare width, which pushes the chevron to the
        // far end of the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(ch.title, style = t.h3, color = c.textPrimary, maxLines = 2)
            Spacer(Modifier.height(2.dp))
            // The count is the size of ch.items, so a chapter with no items shows zero.
            Text(
                "${ch.items.size.toString().toArabicDigits()} ذكر",
                style = t.microXs,
                color = c.textTertiary,
            )
        }
        // contentDescription is null, so accessibility services treat the chevron as decorative.
        Icon(
            painter = painterResource(id = R.drawable.ic_ms_chevron_left),
            contentDescription = null,
            tint = c.textTertiary,
            modifier = Modifier.size(18.dp),
        )
    }
}

@Composable
private fun ChapterTopBar(c: NoorPalette, t: NoorType, title: String, onBack: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 36dp box is the whole tap target for onBack.
        Box(
            modifier = Modifier
                .size(36.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(c.surfaceRaised)
                .clickable(onClick = onBack),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_ms_chevron_right),
                contentDescription = null,
                tint = c.textPrimary,
                modifier = Modifier.size(18.dp),
            )
        }
        Spacer(Modifier.width(12.dp))
        Text(
            text = title,
            style = t.h2,
            color = c.textPrimary,
            maxLines = 2,
            modifier = Modifier.weight(1f),
        )
    }
}

/**
 * One dhikr: its text, any extra lines, an optional count badge and its references, stacked in a
 * rounded card.
 */
@Composable
internal fun DhikrCard(c: NoorPalette, t: NoorType, item: DhikrItem) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .background(c.surfaceRaised)
            .border(1.dp, c.hair, RoundedCornerShape(20.dp))
            .padding(horizontal = 16.dp, vertical = 14.dp),
    ) {
        // '*' markers in the source text are not shown.
        Text(
            text = item.text.replace("*", ""),
            style = t.quranCard.copy(fontSize = 19.sp, lineHeight = 34.sp),
            color = c.textReading,
        )
        // The spacer is added only when there are extra lines, so a card without extras has no gap
        // here.
        if (item.extra.isNotEmpty()) {
            Spacer(Modifier.height(6.dp))
            item.extra.forEach {
                Text(it, style = t.body, color = c.textSecondary)
            }
        }
        Spacer(Modifier.height(10.dp))
        // The badge and its trailing spacer are skipped when count is an empty string.
        // RoundedCornerShape(50) is a percentage of the size, which makes the badge a pill.
        if (item.count.isNotEmpty()) {
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(50))
                    .background(c.accentSoft)
                    .padding(horizontal = 10.dp, vertical = 3.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                Text(item.count, style = t.micro, color = c.accent)
            }
            Spacer(Modifier.height(6.dp))
        }
        // Each reference is drawn as its own footnote line. An empty refs list leaves only the
        // 10dp spacer at the end of the card.
        item.refs.forEach {
            Text(
                it,
                style = t.footnote.copy(lineHeight = 20.sp),
                color = c.textTertiary,
                textAlign = TextAlign.Start,
            )
        }
    }
}
