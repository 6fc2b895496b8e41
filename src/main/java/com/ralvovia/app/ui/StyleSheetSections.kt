/*
 * The sections of the style gallery (StyleSheetScreen): each draws one family of tokens or
 * components from the palette, type scale and spacing it is handed, reusing the gallery's own
 * pieces where one exists.
 */
package com.ralvovia.app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralvovia.app.R
import com.ralvovia.ui.theme.NoorPalette
import com.ralvovia.ui.theme.NoorSpace
import com.ralvovia.ui.theme.NoorTheme
import com.ralvovia.ui.theme.NoorType
import com.ralvovia.ui.theme.toArabicDigits

/**
 * Builds a StyleSheetScreenPaletteRows from the palette and type scale and calls invoke on it as
 * the receiver of with, inside this ColumnScope; Sound and ThemePicker below follow the same
 * build-then-invoke pattern.
 */
@Composable fun ColumnScope.Colors(palette: NoorPalette, type: NoorType) = with(StyleSheetScreenPaletteRows(palette, type)) { invoke() }

/**
 * Fonts hands StyleSheetSection the type scale before the palette, while Buttons hands it the
 * palette first; keep each order as written, because Kotlin resolves each call by the types in
 * each position.
 */
@Composable fun ColumnScope.Fonts(type: NoorType, palette: NoorPalette) = StyleSheetSection(type, palette)

@Composable fun ColumnScope.Buttons(palette: NoorPalette, type: NoorType) = StyleSheetSection(palette, type)

@Composable fun ColumnScope.Sound(palette: NoorPalette, type: NoorType) = with(StyleSheetScreenAudioSection(palette, type)) { invoke() }

/**
 * The caller's MutableState<NoorTheme> is passed through as is, so whatever the swatches assign to
 * it is seen by every reader of that same state object.
 */
@Composable fun ColumnScope.ThemePicker(palette: NoorPalette, type: NoorType, state: MutableState<NoorTheme>) =
    with(StyleSheetScreenThemeSwatches(palette, type, state)) { invoke() }

/**
 * MushafBar and PrayerRing only forward to QuranToolbarDemo and PrayerRingDemo; unlike the
 * sections above they are not ColumnScope extensions, so they can be called outside a Column.
 */
@Composable fun MushafBar(palette: NoorPalette, type: NoorType) = QuranToolbarDemo(palette, type)

@Composable fun PrayerRing(palette: NoorPalette, type: NoorType) = PrayerRingDemo(palette, type)

/** Each spacing token as a bar of its width. */
@Composable
fun Spacing(space: NoorSpace, palette: NoorPalette, type: NoorType) {
    // The five tokens are listed in a fixed order. Each value serves twice: as a width in dp and
    // as the printed number beside the bar.
    listOf("screen" to space.screen, "card" to space.card, "cardPad" to space.cardPad, "rowGap" to space.rowGap, "stack" to space.stack)
        .forEach { (name, v) ->
            Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(vertical = 2.dp)) {
                // The fixed 70 dp label column makes every bar start at the same x, so the bar
                // widths can be compared by eye.
                Text(name, color = palette.textSecondary, style = type.micro, modifier = Modifier.width(70.dp))
                // The bar is exactly the token's value in dp, 8 dp high; a token of 16 gives a 16
                // dp bar.
                Box(Modifier.width(v.dp).height(8.dp).background(palette.accent))
                Spacer(Modifier.width(6.dp))
                // The same value is printed after a 6 dp gap, passed through toArabicDigits on its
                // string form.
                Text(v.toString().toArabicDigits(), color = palette.textTertiary, style = type.microXs)
            }
        }
}

/** A track with its thumb, as a slider draws. */
@Composable
fun Slides(palette: NoorPalette, type: NoorType) {
    // The 24 dp box stacks both 4 dp bars from the start edge, centred vertically. The later child
    // draws over the earlier, so the accent fill covers the hair-coloured track.
    Box(Modifier.fillMaxWidth().height(24.dp), contentAlignment = Alignment.CenterStart) {
        Box(Modifier.fillMaxWidth().height(4.dp).clip(RoundedCornerShape(2.dp)).background(palette.hair))
        // The fill is a fixed 40 percent of the track width and has no link to the number in the
        // label below.
        Box(Modifier.fillMaxWidth(0.4f).height(4.dp).clip(RoundedCornerShape(2.dp)).background(palette.accent))
    }
    Text("حجم الخط ٢٣", color = palette.textSecondary, style = type.micro)
}

/** A card with a title and a body line. */
@Composable
fun Cards(palette: NoorPalette, space: NoorSpace, type: NoorType) {
    // clip and border take the same RoundedCornerShape(space.md), so the outline follows the
    // clipped corners. Padding comes last, which insets the text inside the border.
    Column(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(space.md)).background(palette.surfaceBase)
            .border(1.dp, palette.hair, RoundedCornerShape(space.md)).padding(space.cardPad.dp),
    ) {
        Text("متابعة القراءة", color = palette.textPrimary, style = type.title)
        Text("صفحة ٢ من ٦٠٤", color = palette.textSecondary, style = type.caption)
    }
}

/**
 * The first row is enabled with a Toggle in the on state, and the second is disabled with a
 * Chevron, so both row states show side by side.
 */
@Composable
fun ListRows(palette: NoorPalette, type: NoorType) {
    ListRowDemo(palette, type, R.drawable.ic_ms_notifications, "الأذان", "كل الصلوات", trailing = { Toggle(palette, on = true) })
    ListRowDemo(palette, type, R.drawable.ic_ms_location, "المدينة", "القاهرة", enabled = false, trailing = { Chevron(palette) })
}

@Composable
fun Progress(palette: NoorPalette) {
    // The progress lambda always returns 0.6, which gives a fixed 60 percent fill drawn in accent
    // over a hair-coloured track.
    LinearProgressIndicator(progress = { 0.6f }, modifier = Modifier.fillMaxWidth(), color = palette.accent, trackColor = palette.hair)
}

/** Quick tiles: an icon over its name. */
@Composable
fun QuickTiles(palette: NoorPalette, type: NoorType) {
    // Each tile takes weight 1f, so the three tiles split the row width equally after the two 8 dp
    // gaps.
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        listOf(R.drawable.ic_ms_menu_book to "المصحف", R.drawable.ic_ms_auto_awesome to "الأذكار", R.drawable.ic_ms_explore to "القبلة")
            .forEach { (icon, name) ->
                Column(
                    Modifier.weight(1f).clip(RoundedCornerShape(12.dp)).background(palette.surfaceBase).padding(10.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Icon(painterResource(icon), null, Modifier.size(20.dp), tint = palette.accent)
                    Text(name, color = palette.textPrimary, style = type.micro)
                }
            }
    }
}

/** The day's prayers in a row, the next one marked. */
@Composable
fun PrayerBar(palette: NoorPalette, type: NoorType) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        // forEachIndexed supplies the position. Index 2, the third pair, is coloured accent as the
        // marked prayer; the mark is fixed and not worked out from the clock.
        listOf("الفجر" to "٥:١٢", "الظهر" to "١١:٥٥", "العصر" to "٢:٤٥", "المغرب" to "٥:٠٢", "العشاء" to "٦:٢٥").forEachIndexed { i, (n, t) ->
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(n, color = if (i == 2) palette.accent else palette.textSecondary, style = type.micro)
                Text(t, color = palette.textPrimary, style = type.label)
            }
        }
    }
}

/** Loading, empty and error states. */
@Composable
fun States(palette: NoorPalette, type: NoorType) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Both boxes take weight 1f and so get equal width. The trailing lambda supplies each
        // box's body content.
        StateBox(Modifier.weight(1f), palette, type, "تحميل", R.drawable.ic_ms_grain) { Text("…", color = palette.textTertiary) }
        StateBox(Modifier.weight(1f), palette, type, "لا شيء", R.drawable.ic_ms_search) { Text("لا نتائج", color = palette.textTertiary, style = type.micro) }
    }
}

/**
 * A fixed title and subtitle are passed to SimpleTopBar.
 */
@Composable fun TopBars(palette: NoorPalette, type: NoorType) = SimpleTopBar(palette, type, "الإخلاص", "مكية · ٤ آيات")

/** The bottom bar's five tabs, the first one active. */
@Composable
fun NavBar(palette: NoorPalette, type: NoorType) {
    // SpaceEvenly spreads the five labels across the raised surface. Index 0 is drawn in accent as
    // the active tab.
    Row(Modifier.fillMaxWidth().background(palette.surfaceRaised).padding(vertical = 8.dp), horizontalArrangement = Arrangement.SpaceEvenly) {
        listOf("الرئيسية", "المصحف", "الأذكار", "القبلة", "المزيد").forEachIndexed { i, n ->
            Text(n, color = if (i == 0) palette.accent else palette.textSecondary, style = type.micro)
        }
    }
}

@Composable
fun DailyWird(palette: NoorPalette, type: NoorType) {
    // The title, a 6 dp spacer, then Progress, so the daily bar shows the same fixed 60 percent
    // fill.
    Text("ورد اليوم · الجزء ٢٣", color = palette.textPrimary, style = type.title)
    Spacer(Modifier.height(6.dp))
    Progress(palette)
}

/** An aya over its tafsir. */
@Composable
fun VerseCard(palette: NoorPalette, type: NoorType) {
    // The aya text uses the reading colour and the quranCard style, which sets it apart from the
    // secondary-coloured line beneath it.
    Text("قُلْ هُوَ اللَّهُ أَحَدٌ", color = palette.textReading, style = type.quranCard)
    Text("قل يا محمد: هو الله المتفرد بالألوهية.", color = palette.textSecondary, style = type.bodySm)
}

@Composable
fun TasbihCounter(palette: NoorPalette, type: NoorType) {
    // clip and border share one CircleShape, so the 96 dp box draws as a ring with a 4 dp accent
    // stroke and the count centred inside it.
    Box(Modifier.size(96.dp).clip(CircleShape).border(4.dp, palette.accent, CircleShape), contentAlignment = Alignment.Center) {
        Text("٣٣", color = palette.textPrimary, style = type.h1)
    }
}

@Composable
fun MushafFontSize(palette: NoorPalette, type: NoorType) {
    Row(verticalAlignment = Alignment.Bottom, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        // copy changes only the fontSize of quranCard, so the three samples differ in size alone.
        // Alignment.Bottom lines up their bottoms so the size step is easy to see.
        listOf(18, 23, 30).forEach { Text("الحمد", color = palette.textReading, style = type.quranCard.copy(fontSize = it.sp)) }
    }
}

@Composable
fun Qibla(palette: NoorPalette, type: NoorType) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(painterResource(R.drawable.ic_ms_qibla), null, Modifier.size(22.dp), tint = palette.accent)
        Spacer(Modifier.width(8.dp))
        Text("اتجاه القبلة ١٣٦° من الشمال", color = palette.textPrimary, style = type.bodySm)
    }
}

/** Success, info and danger marks. */
@Composable
fun Statuses(palette: NoorPalette, type: NoorType) {
    Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        // Each Triple is label, background, foreground. The third chip uses palette.hair as its
        // background, paired with palette.danger for the text.
        listOf(Triple("تم", palette.successSoft, palette.success), Triple("معلومة", palette.infoSoft, palette.info), Triple("خطأ", palette.hair, palette.danger))
            .forEach { (n, bg, fg) -> Text(n, color = fg, style = type.micro, modifier = Modifier.clip(RoundedCornerShape(50)).background(bg).padding(horizontal = 10.dp, vertical = 4.dp)) }
    }
}

/** The screen background with its pattern strength. */
@Composable
fun Backdrop(palette: NoorPalette, type: NoorType) {
    // Both children are centred in the box, so the label draws on top of the pattern square
    // against bgBase.
    Box(Modifier.fillMaxWidth().height(60.dp).clip(RoundedCornerShape(12.dp)).background(palette.bgBase), contentAlignment = Alignment.Center) {
        // The square's alpha is exactly palette.patternAlpha, so this square previews the pattern
        // strength the palette sets.
        Box(Modifier.size(40.dp).background(palette.accent.copy(alpha = palette.patternAlpha)))
        Text("bg.base", color = palette.textTertiary, style = type.microXs)
    }
}
