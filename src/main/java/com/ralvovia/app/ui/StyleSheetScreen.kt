/*
 * Builds a scrollable style gallery that shows the app's design tokens and sample components in
 * one column. It reads type, spacing and palette from composition locals and keeps the selected
 * theme in remembered state. A row of theme chips is drawn first, followed by a fixed sequence of
 * titled sections, each given only the tokens it draws with. ThemePicker is the only section
 * handed themeState. The chip row reads that state's value, so it recomposes whenever the value
 * changes.
 *
 * Renders a scrollable catalogue of design components, each built from the current theme's colors,
 * type scale and spacing, so they can be checked under every theme. StyleSheetScreen keeps the
 * selected theme in remembered state, wraps the whole screen in NoorTheme and reads the palette,
 * type and spacing from the composition locals inside that call. The row of theme options writes
 * to that state, which recomposes everything below with the new values. Each block goes through
 * Section, and the private helpers draw the pills, chips, icon tiles, list rows, progress ring and
 * state tiles. Most helpers take the palette as a parameter instead of reading it themselves.
 */
package com.ralvovia.app.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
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
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralvovia.app.R
import com.ralvovia.ui.theme.LocalNoorColors
import com.ralvovia.ui.theme.LocalNoorSpace
import com.ralvovia.ui.theme.LocalNoorType
import com.ralvovia.ui.theme.NightPalette
import com.ralvovia.ui.theme.NoorPalette
import com.ralvovia.ui.theme.NoorTheme
import com.ralvovia.ui.theme.NoorType
import com.ralvovia.ui.theme.toArabicDigits

/**
 * لوحة الأنماط، تُعرض كاملةً داخل **عمود تمرير واحد**.
 */
@Composable
internal fun StyleSheetScreen() {
    // These three values come from the nearest enclosing providers and are passed down explicitly
    // to every section below.
    val type = LocalNoorType.current
    val space = LocalNoorSpace.current
    val palette = LocalNoorColors.current
    // الثيم المختار داخل المعرض.
    val themeState = remember { mutableStateOf(NoorTheme.NIGHT) }

    // Padding comes after verticalScroll, so the side inset applies to the scrolled content while
    // the scroll viewport itself fills the screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = space.screen.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // مسافة علوية.
        Spacer(Modifier.height(14.dp))

        // الثيمات — يُبرَز المختار منها.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Each theme entry gets one chip, and weight(1f) splits the row width equally. For
            // example, four entries in a 348dp row leave three 6dp gaps, so each chip is (348 −
            // 18) / 4 = 82.5dp wide.
            for (t in NoorTheme.entries) {
                val sel = t == themeState.value
                val shape = RoundedCornerShape(12.dp)
                // Clip comes before background so the fill follows the rounded corners. The
                // selected chip uses an accent fill with a transparent border, and the others use
                // the base surface with a hairline border.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(34.dp)
                        .clip(shape)
                        .background(if (sel) palette.accent else palette.surfaceBase)
                        .border(1.dp, if (sel) Color.Transparent else palette.hair, shape)
                        .wrapContentSize(Alignment.Center),
                ) {
                    // The text colour is paired with the chip fill: onAccent sits on accent, and
                    // textSecondary sits on the base surface.
                    Text(
                        text = t.labelAr,
                        color = if (sel) palette.onAccent else palette.textSecondary,
                        style = type.label,
                    )
                }
            }
        }

        // Sections are drawn top to bottom in this order, each with its title and a content
        // lambda.
        Section("الألوان") { Colors(palette, type) }
        Section("الخطوط") { Fonts(type, palette) }
        Section("المسافات والحواف") { Spacing(space, palette, type) }
        Section("الأزرار") { Buttons(palette, type) }
        Section("الشرائح") { Slides(palette, type) }
        Section("الكروت") { Cards(palette, space, type) }
        Section("صفوف القائمة") { ListRows(palette, type) }
        Section("التقدّم") { Progress(palette) }
        Section("بلاطات سريعة") { QuickTiles(palette, type) }
        Section("شريط المواقيت") { PrayerBar(palette, type) }
        Section("حلقة الصلاة") { PrayerRing(palette, type) }
        Section("الحالات") { States(palette, type) }
        Section("الأشرطة العلوية") { TopBars(palette, type) }
        Section("شريط التنقل") { NavBar(palette, type) }
        Section("شريط المصحف") { MushafBar(palette, type) }
        Section("ورد اليوم") { DailyWird(palette, type) }
        Section("بطاقة آية + تفسير") { VerseCard(palette, type) }
        Section("عدّاد التسبيح") { TasbihCounter(palette, type) }
        Section("الصوت") { Sound(palette, type) }
        Section("اختيار الثيم") { ThemePicker(palette, type, themeState) }
        Section("حجم خط المصحف") { MushafFontSize(palette, type) }
        Section("القبلة") { Qibla(palette, type) }
        Section("الحالات") { Statuses(palette, type) }
        Section("\u062e\u0644\u0641\u064a\u0629 \u0627\u0644\u062c\u0650\u0631\u0650\u0647") { Backdrop(palette, type) }

        // The trailing space keeps the last section from sitting flush against the bottom edge
        // when the column is scrolled to its end.
        Spacer(Modifier.height(40.dp))
    }
}

// Style-sheet components: the design system rendered as previewable components.

@Composable
fun StyleSheetScreen(initial: NoorTheme = NoorTheme.NIGHT) {
    // initial is read only on the first composition, because remember keeps the state it created.
    // If a caller later passes a different initial, the screen keeps whatever theme is selected.
    // From then on only the switcher row changes this value.
    var theme by remember { mutableStateOf(initial) }
    // Every color and text style below is resolved inside this call. Changing theme therefore
    // recomposes the whole subtree with the new palette, and no component needs a theme parameter
    // of its own.
    NoorTheme(theme = theme) {
        // These reads must stay inside the NoorTheme content lambda. Read outside it, they would
        // return whatever values enclose this screen, not the ones for the selected theme.
        val c = LocalNoorColors.current
        val t = LocalNoorType.current
        val s = LocalNoorSpace.current

        // The surface fills the screen with bgBase, so the background follows the theme even where
        // the scrolling column is shorter than the screen.
        Surface(Modifier.fillMaxSize(), color = c.bgBase) {
            // systemBarsPadding comes before verticalScroll, so the system-bar insets stay fixed
            // around the scroll area instead of scrolling away with the content. The 20dp
            // horizontal padding is applied inside the scroll.
            Column(
                Modifier
                    .systemBarsPadding()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 20.dp)
            ) {
                Spacer(Modifier.height(14.dp))

                // Header + theme switcher
                Text("Components", color = c.textPrimary, style = t.displayMd)
                Spacer(Modifier.height(6.dp))
                Text(
                    "Rebuilt from the ported tokens. Switch themes to verify.",
                    color = c.textSecondary, style = t.bodySm
                )
                Spacer(Modifier.height(14.dp))

                // clip and border use the same RoundedCornerShape(s.md), so the background and the
                // outline share one rounded edge. The 8dp vertical padding sits inside the border.
                Row(
                    Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(s.md))
                        .background(c.surfaceBase)
                        .border(1.dp, c.hair, RoundedCornerShape(s.md))
                        .padding(vertical = 8.dp)
                ) {
                    // Each option gets weight(1f), so the row's width is split evenly however many
                    // entries the theme enum has. For example, three entries would each get a
                    // third.
                    NoorTheme.entries.forEach { option ->
                        val selected = option == theme
                        // The selected option is found by comparing each entry with the current
                        // state. Clicking writes that entry back, and the next composition
                        // highlights it with accentSoft while the others stay transparent.
                        Surface(
                            modifier = Modifier.weight(1f).clickable { theme = option },
                            color = if (selected) c.accentSoft else Color.Transparent,
                            shape = RoundedCornerShape(s.sm)
                        ) {
                            Column(
                                Modifier.padding(8.dp),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Text(
                                    option.labelAr, style = t.microXs,
                                    color = if (selected) c.accent else c.textSecondary
                                )
                            }
                        }
                    }
                }

                // — Buttons —
                Section("Btn") {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Button(
                            onClick = {}, shape = RoundedCornerShape(s.md),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = c.accent, contentColor = c.onAccent
                            ),
                            contentPadding = PaddingValues(horizontal = 22.dp, vertical = 11.dp)
                        ) { Text("Primary", style = t.title) }
                        Spacer(Modifier.width(10.dp))
                        // The outlined button takes the same shape and padding as the primary
                        // button, so both come out the same size. Only the border and colors
                        // differ.
                        OutlinedButton(
                            onClick = {}, shape = RoundedCornerShape(s.md),
                            border = BorderStroke(1.dp, c.hairStrong),
                            contentPadding = PaddingValues(horizontal = 22.dp, vertical = 11.dp),
                            colors = ButtonDefaults.outlinedButtonColors(contentColor = c.textPrimary)
                        ) { Text("Secondary", style = t.title) }
                        Spacer(Modifier.width(10.dp))
                        // solid = true gives the tile a surface background and hairline border.
                        // enabled is left at its default, so the icon is drawn at full alpha.
                        IconBox(c, R.drawable.ic_ms_qibla, solid = true)
                    }
                }

                // — Form fields —
                Section("Field") {
                    // The first field puts a search icon, the value text and a trailing mark in
                    // one row. The value text has weight(1f), which pushes the mark to the far
                    // end.
                    FieldRow(label = "FIND A CITY") {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Icon(painterResource(R.drawable.ic_ms_search), null,
                                tint = c.textTertiary, modifier = Modifier.size(15.dp))
                            Spacer(Modifier.width(9.dp))
                            Text("Riyadh", color = c.textPrimary, style = t.title, modifier = Modifier.weight(1f))
                            Text("×", color = c.textTertiary, style = t.micro)
                        }
                    }
                    Spacer(Modifier.height(8.dp))
                    FieldRow(label = "PIN THIS SHEET") {
                        Text("Keep prayer sheet open", color = c.textPrimary, style = t.title)
                    }
                }

                // — Pills & Chips —
                Section("Pill") {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Pills and chips share one row, and the Spacer widths set the gaps: 8dp
                        // between pills and 6dp between chips. Nothing here wraps, so a narrow
                        // screen can clip the last items.
                        Pill(c, "Theme · Night", on = false)
                        Spacer(Modifier.width(8.dp))
                        Pill(c, "● ACTIVE NOW", on = true)
                        Spacer(Modifier.width(8.dp))
                        Chip(c, "Asr", on = true)
                        Spacer(Modifier.width(6.dp))
                        Chip(c, "Guest", on = false)
                        Spacer(Modifier.width(6.dp))
                        Chip(c, "Madinah", on = false)
                    }
                }

                // — List rows —
                Section("List") {
                    // The three rows sit in one rounded card, with HLine drawn only between rows,
                    // never before the first row or after the last.
                    SurfaceCard(shape = RoundedCornerShape(s.md)) {
                        Column {
                            ListRowDemo(c, t, R.drawable.ic_ms_notifications, "Adhan notifications",
                                "On · all prayers", trailing = { Toggle(c, on = true) })
                            HLine(c)
                            ListRowDemo(c, t, R.drawable.ic_ms_qibla, "Fajr alarm",
                                "Needs Always Allow",
                                trailing = { Pill(c, "ACTIVATE", on = false) })
                            HLine(c)
                            ListRowDemo(c, t, R.drawable.ic_ms_settings, "Prayer method",
                                "Umm al-Qura · Asr hanafi",
                                trailing = { Chevron(c) })
                        }
                    }
                }

                // — Prayer ring (Canvas) —
                Section("Progress · Ring") {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The ring has a fixed size of 206dp. The text column beside it gets
                        // whatever width remains after the 20dp spacer.
                        PrayerRingDemo(c, t)
                        Spacer(Modifier.width(20.dp))
                        Column {
                            Text("Up next", style = t.eyebrow, color = c.textTertiary)
                            Text("٢:١٤", color = c.textPrimary, style = t.displayXl)
                            Text("١١:٥٥ ص", color = c.accent, style = t.bodySm)
                        }
                    }
                }

                // — State placeholders —
                Section("State") {
                    Row {
                        // Each tile passes Modifier.weight(1f) as its mod, so the three tiles
                        // split the row width equally after the two 8dp spacers.
                        StateBox(Modifier.weight(1f), c, t, "Loading", R.drawable.ic_ms_location) {
                            Text("٠٤", color = c.textTertiary, style = t.displayMd)
                        }
                        Spacer(Modifier.width(8.dp))
                        StateBox(Modifier.weight(1f), c, t, "Empty", R.drawable.ic_ms_route) {
                            Icon(painterResource(R.drawable.ic_ms_calendar), null,
                                tint = c.textTertiary.copy(alpha = 0.5f), modifier = Modifier.size(18.dp))
                        }
                        Spacer(Modifier.width(8.dp))
                        StateBox(Modifier.weight(1f), c, t, "Error", R.drawable.ic_ms_notifications) {
                            Text("—", color = c.textTertiary, style = t.displayMd)
                        }
                    }
                }

                // — Toast —
                Section("Toast") {
                    // The toast takes its container and text colors from NightPalette, not
                    // from c. It keeps the same colors whichever theme is selected.
                    // RoundedCornerShape(50) rounds the ends fully into a capsule.
                    SurfaceCard(
                        containerColor = NightPalette.surfaceRaised,
                        shape = RoundedCornerShape(50)
                    ) {
                        Row(
                            Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(painterResource(R.drawable.ic_ms_qibla), null,
                                tint = NightPalette.textPrimary, modifier = Modifier.size(15.dp))
                            Spacer(Modifier.width(9.dp))
                            Text("Location updated · Riyadh", color = NightPalette.textPrimary,
                                style = t.bodySm, fontWeight = FontWeight.SemiBold)
                        }
                    }
                }

                // This spacer leaves room after the last section so the toast can scroll clear of
                // the bottom edge.
                Spacer(Modifier.height(40.dp))
            }
        }
    }
}

/**
 * Gives every block the same spacing: 18dp above a title drawn in the accent color, then 10dp
 * before the content. The content runs in a ColumnScope, so it can use column-only modifiers.
 */
@Composable
internal fun Section(title: String, content: @Composable ColumnScope.() -> Unit) {
    val c = LocalNoorColors.current
    val t = LocalNoorType.current
    Column(Modifier.fillMaxWidth()) {
        Spacer(Modifier.height(18.dp))
        Text(title, color = c.accent, style = t.title)
        Spacer(Modifier.height(10.dp))
        content()
    }
}

@Composable
private fun HLine(c: NoorPalette) {
    // This is a one-pixel-high hairline rule that spans the full width of its parent.
    Box(Modifier.fillMaxWidth().height(1.dp).background(c.hair))
}

/**
 * Draws a 38dp rounded tile with a 19dp accent icon. solid adds the background and border, and
 * enabled = false lowers the icon's alpha to 0.38.
 */
@Composable
internal fun IconBox(c: NoorPalette, res: Int, solid: Boolean, enabled: Boolean = true) {
    val alpha = if (enabled) 1f else 0.38f
    // clip comes before the optional background, so the fill is rounded. When solid is false,
    // then(Modifier) adds nothing and only the icon is drawn.
    Box(
        Modifier
            .size(38.dp)
            .clip(RoundedCornerShape(12.dp))
            .then(
                if (solid) Modifier
                    .background(c.surfaceBase)
                    .border(1.dp, c.hair, RoundedCornerShape(12.dp))
                else Modifier
            ),
        contentAlignment = Alignment.Center
    ) {
        Icon(painterResource(res), null,
            modifier = Modifier.size(19.dp), tint = c.accent.copy(alpha = alpha))
    }
}

/**
 * Draws a fixed-height capsule label. It reads the type scale from the composition local, but the
 * colors come from the palette it is passed.
 */
@Composable
internal fun Pill(c: NoorPalette, text: String, on: Boolean) {
    val t = LocalNoorType.current
    // The padding comes after background and border, so it is inner space. The capsule's width is
    // therefore the text width plus 11dp on each side.
    Box(
        Modifier
            .height(26.dp)
            .clip(RoundedCornerShape(50))
            .background(if (on) c.accentSoft else Color.Transparent)
            .border(1.dp, if (on) c.accent.copy(alpha = 0.22f) else c.hair, RoundedCornerShape(50))
            .padding(horizontal = 11.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(text, color = if (on) c.accent else c.textSecondary, style = t.micro)
    }
}

/**
 * When on, the chip fills with accent and its text switches to onAccent. When off, it sits on
 * surfaceBase with a hairline border.
 */
@Composable
internal fun Chip(c: NoorPalette, text: String, on: Boolean) {
    val t = LocalNoorType.current
    // When on, the border is still drawn at 1dp but transparent. The chip therefore keeps the same
    // height and width whether or not it is selected.
    Box(
        Modifier
            .height(30.dp)
            .clip(RoundedCornerShape(50))
            .background(if (on) c.accent else c.surfaceBase)
            .border(1.dp, if (on) Color.Transparent else c.hair, RoundedCornerShape(50))
            .padding(horizontal = 13.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(text, color = if (on) c.onAccent else c.textSecondary, style = t.bodySm)
    }
}

/**
 * Draws a fixed trailing icon at 14dp, tinted textTertiary at 45% alpha so it stays quieter than
 * the row's text.
 */
@Composable
internal fun Chevron(c: NoorPalette) {
    Icon(painterResource(R.drawable.ic_ms_more_vert), null,
        modifier = Modifier.size(14.dp), tint = c.textTertiary.copy(alpha = 0.45f))
}

/**
 * Lays out one settings-style row: an icon tile, a title and subtitle, then whatever trailing
 * content is passed in. enabled = false switches both the icon and the title to textTertiary. The
 * subtitle uses that color either way.
 */
@Composable
internal fun ListRowDemo(
    c: NoorPalette,
    t: NoorType,
    icon: Int,
    title: String,
    sub: String,
    enabled: Boolean = true,
    trailing: @Composable () -> Unit
) {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            Modifier
                .size(34.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(c.surfaceRaised),
            contentAlignment = Alignment.Center
        ) {
            Icon(painterResource(icon), null,
                modifier = Modifier.size(16.dp), tint = if (enabled) c.accent else c.textTertiary)
        }
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives the text column all the width the icon tile and trailing content leave
        // over. This keeps trailing pinned to the row's end.
        Column(Modifier.weight(1f)) {
            Text(title, color = if (enabled) c.textPrimary else c.textTertiary, style = t.title)
            // maxLines = 1 keeps every row the same height even when a subtitle is long.
            Text(sub, color = c.textTertiary, style = t.caption, maxLines = 1)
        }
        trailing()
    }
}

/**
 * Draws a circular progress ring on a Canvas inside a 206dp box, with a centered text column
 * stacked on top of it.
 */
@Composable
internal fun PrayerRingDemo(c: NoorPalette, t: NoorType) {
    Box(Modifier.size(206.dp), contentAlignment = Alignment.Center) {
        Canvas(Modifier.fillMaxSize()) {
            // Converting through toPx keeps the stroke widths and the inset in dp, so they scale
            // with screen density.
            val stroke = 1.5.dp.toPx()
            val inset = 8.dp.toPx()
            // The arcs are inset 8dp on every side, so the 206dp box gives a 190dp square (206 − 2
            // × 8). Strokes are centered on the path, so this margin keeps the 3dp stroke and its
            // round caps inside the canvas.
            val arcSize = Size(size.width - 2 * inset, size.height - 2 * inset)
            // Full track, then the accent arc starting from the top
            drawArc(c.hairStrong, 0f, 360f, false, Offset(inset, inset), arcSize,
                style = Stroke(stroke))
            // Angles run clockwise from three o'clock, so a start of −90° is the top. A 222° sweep
            // covers about 62% of the circle, since 222 / 360 ≈ 0.617. The round cap adds half the
            // stroke width past each end of the arc.
            drawArc(c.accent, -90f, 222f, false, Offset(inset, inset), arcSize,
                style = Stroke(3.dp.toPx(), cap = StrokeCap.Round))
        }
        // The text column is a later child of the Box, so it draws above the canvas, centered by
        // the Box's contentAlignment.
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text("\u0628\u0627\u0642\u0649 \u0644\u0644\u0638\u0647\u0631",
                color = c.textSecondary, style = t.caption)
            Text("\u0662:\u0661\u0664".toArabicDigits(), color = c.textPrimary, style = t.displayXl)
            Text("\u0661\u0661:\u0665\u0665 \u0635".toArabicDigits(), color = c.accent, style = t.bodySm)
        }
    }
}

/**
 * Draws a fixed-height tile with the caller's content above a small label. The icon parameter is
 * accepted but never drawn in the body.
 */
@Composable
internal fun StateBox(
    mod: Modifier,
    c: NoorPalette,
    t: NoorType,
    label: String,
    icon: Int,
    content: @Composable () -> Unit
) {
    // The caller's mod comes first in the chain, so a weight set by the parent applies before the
    // fixed 84dp height and the 14dp rounding. Arrangement.Center centers the content and the
    // label vertically as one group.
    Column(
        mod
            .height(84.dp)
            .clip(RoundedCornerShape(14.dp))
            .background(c.surfaceBase)
            .border(1.dp, c.hair, RoundedCornerShape(14.dp))
            .padding(8.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        content()
        Spacer(Modifier.height(6.dp))
        Text(label, color = c.textSecondary, style = t.microXs)
    }
}

/** A labelled field: the small label over a hairline-bordered box holding the field's content. */
@Composable
private fun FieldRow(label: String, content: @Composable () -> Unit) {
    val c = LocalNoorColors.current; val t = LocalNoorType.current; val s = LocalNoorSpace.current
    Column {
        Text(label, color = c.textTertiary, style = t.eyebrow)
        Spacer(Modifier.height(4.dp))
        Box(
            Modifier.fillMaxWidth().clip(RoundedCornerShape(s.md)).background(c.surfaceBase)
                .border(1.dp, c.hair, RoundedCornerShape(s.md)).padding(horizontal = 14.dp, vertical = 12.dp),
        ) { content() }
    }
}

/** A surface in the palette's base colour (or the given one) with the given shape and a hairline border. */
@Composable
private fun SurfaceCard(
    shape: Shape,
    containerColor: Color = LocalNoorColors.current.surfaceBase,
    content: @Composable () -> Unit,
) {
    Surface(color = containerColor, shape = shape, border = BorderStroke(1.dp, LocalNoorColors.current.hair), content = content)
}

/** A switch's look: a track in the accent when on, with its knob at the end it points to. */
@Composable
internal fun Toggle(c: NoorPalette, on: Boolean) {
    Box(
        Modifier.size(width = 38.dp, height = 22.dp).clip(RoundedCornerShape(50))
            .background(if (on) c.accent else c.controlOff).padding(3.dp),
        contentAlignment = if (on) Alignment.CenterEnd else Alignment.CenterStart,
    ) { Box(Modifier.size(16.dp).clip(CircleShape).background(if (on) c.onAccent else c.surfaceBase)) }
}
