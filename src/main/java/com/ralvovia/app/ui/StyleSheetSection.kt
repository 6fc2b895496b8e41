/*
 * Holds two style-sheet sections for a Column. The typography one (type first) shows a sample line
 * per text style, then a Quran reader sample.
 *
 * The other renders a style sample inside a Column: a row of three buttons sharing one 14dp corner shape,
 * then a row of icon boxes with a caption. Colours come only from the passed NoorPalette and text
 * styles only from NoorType, so the sample follows whichever theme values the caller supplies.
 */
package com.ralvovia.app.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.ralvovia.app.R
import com.ralvovia.ui.theme.NoorPalette
import com.ralvovia.ui.theme.NoorType

/** Typography style sheet: a sample line per text style, then a Quran reader sample. */
@Composable
fun ColumnScope.StyleSheetSection(type: NoorType, palette: NoorPalette) {
    // The list order is the on-screen order, top to bottom. A new NoorType style appears only if
    // it is added here. Each string is just a label, so it can drift from the property name
    // without any error.
    val rows: List<Pair<String, TextStyle>> = listOf(
        "display.xl" to type.displayXl,
        "display.lg" to type.displayLg,
        "display.md" to type.displayMd,
        "display.sm" to type.displaySm,
        "h1" to type.h1,
        "h2" to type.h2,
        "h3" to type.h3,
        "title" to type.title,
        "body" to type.body,
        "bodySm" to type.bodySm,
        "label" to type.label,
        "caption" to type.caption,
        "micro" to type.micro,
        "footnote" to type.footnote,
        "eyebrow" to type.eyebrow,
    )
    // Each row is emitted straight into the caller's Column, because this function extends
    // ColumnScope and adds no container of its own.
    rows.forEach { (name, style) ->
        // Render style name + sample on one logical row using start/end
        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = 3.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the sample all the width the label leaves. Row measures unweighted
            // children first, so the label keeps its size and large styles wrap instead of pushing
            // it out.
            Text(
                text = "نور على نور ١٢٣٤",
                style = style,
                color = palette.textPrimary,
                modifier = Modifier.weight(1f),
            )
            // Every label uses microXs, which is not in the list, so labels stay one size whatever
            // the sample style.
            Text(
                text = name,
                style = type.microXs,
                color = palette.textTertiary,
            )
        }
    }

    // Separates the reader sample from the style rows with fixed spacing.
    Spacer(Modifier.height(6.dp))
    // quranReader is kept out of the rows list so its sample gets its own full-width line with no
    // label squeezing it.
    Text(
        "\u0628\u0650\u0633\u0652\u0645\u0650 \u0671\u0644\u0644\u064e\u0651\u0647\u0650 \u0671\u0644\u0631\u064e\u0651\u062d\u0652\u0645\u064e\u0670\u0646\u0650 \u0671\u0644\u0631\u064e\u0651\u062d\u0650\u064a\u0645\u0650",
        style = type.quranReader,
        color = palette.textPrimary,
    )
    // This caption is fixed text, not read from type.quranReader, so it must be edited by hand if
    // that style changes.
    Text(
        "quran.reader 22/45 — Naskh",
        style = type.microXs,
        color = palette.textTertiary,
    )
}

/**
 * قسم الأسلوب: أزرار موحّدة + أيقونات Material Symbols العامة.
 */
@Composable
internal fun ColumnScope.StyleSheetSection(palette: NoorPalette, type: NoorType) {
        // الأزرار: أساسي ومحايد وإطار، بزوايا 14dp
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
            // Filled button with an accent container and onAccent content; onClick is empty, so
            // pressing it changes nothing.
            Button(
                onClick = {},
                shape = RoundedCornerShape(14.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = palette.accent,
                    contentColor = palette.onAccent,
                ),
            ) { Text("أساسي", style = type.label) }
            // Tonal variant uses the softer accent container and bright accent text with the same
            // shape, so the buttons differ only in fill.
            FilledTonalButton(
                onClick = {},
                shape = RoundedCornerShape(14.dp),
                colors = ButtonDefaults.filledTonalButtonColors(
                    containerColor = palette.accentSoft,
                    contentColor = palette.accentBright,
                ),
            ) { Text("محايد", style = type.label) }
            // No colours object is set here, so the text colour is given directly on Text; the 1dp
            // hairStrong border is the only outline.
            OutlinedButton(
                onClick = {},
                shape = RoundedCornerShape(14.dp),
                border = BorderStroke(1.dp, palette.hairStrong),
            ) { Text("إطار", color = palette.textPrimary, style = type.label) }
        }
        // The 8dp gap matches the rows' own 8dp item spacing, so vertical and horizontal gaps are
        // equal.
        Spacer(Modifier.height(8.dp))
        // أيقونات Material Symbols العامة: صلبة / شفافة / معطّلة
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            // The solid flag sets solid versus ghost, as the caption orders them; the third call
            // alone also passes enabled = false for the disabled entry.
            IconBox(palette, R.drawable.ic_ms_settings, solid = true)
            IconBox(palette, R.drawable.ic_ms_bookmark, solid = false)
            IconBox(palette, R.drawable.ic_ms_play_arrow, solid = true, enabled = false)
            // A static caption naming the three boxes in the order they appear.
            Text(
                "IconButton 38 · solid / ghost / disabled",
                color = palette.textTertiary,
                style = type.microXs,
            )
        }
}
