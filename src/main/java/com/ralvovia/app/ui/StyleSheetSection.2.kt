/*
 * Renders a style sample inside a Column: a row of three buttons sharing one 14dp corner shape,
 * then a row of icon boxes with a caption. Colours come only from the passed NoorPalette and text
 * styles only from NoorType, so the sample follows whichever theme values the caller supplies.
 */
package com.ralvovia.app.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.ralvovia.app.R
import com.ralvovia.ui.theme.NoorPalette
import com.ralvovia.ui.theme.NoorType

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
