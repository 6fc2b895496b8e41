/*
 * Renders the palette's color tokens as a labelled swatch grid inside a caller's Column, three per
 * row. The class takes its palette and type scale in the constructor and exposes its content as a
 * ColumnScope invoke operator, so it must be called inside a Column block. Each swatch is a
 * rounded box filled with the token color, with the token name as a caption beneath it.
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.ralvovia.ui.theme.NoorPalette
import com.ralvovia.ui.theme.NoorType

/** Stylesheet screen — 19 color-token swatches, grouped 3 per row. */
internal class StyleSheetScreenPaletteRows(
    private val palette: NoorPalette,
    private val type: NoorType,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // Label and color pairs whose list order is the display order: left to right, then top to
        // bottom.
        val swatches = listOf(
            "bg.base" to palette.bgBase,
            "bg.elev" to palette.bgElev,
            "surface.base" to palette.surfaceBase,
            "surface.raised" to palette.surfaceRaised,
            "surface.sunken" to palette.surfaceSunken,
            "hair" to palette.hair,
            "hair.strong" to palette.hairStrong,
            "text.primary" to palette.textPrimary,
            "text.secondary" to palette.textSecondary,
            "text.tertiary" to palette.textTertiary,
            "accent" to palette.accent,
            "accent.bright" to palette.accentBright,
            "accent.soft" to palette.accentSoft,
            "on.accent" to palette.onAccent,
            "info" to palette.info,
            "success" to palette.success,
            "danger" to palette.danger,
            "glow" to palette.glow,
            "scrim" to palette.scrim,
        )
        // chunked(3) yields lists of at most three items. The 19 entries give six full rows and a
        // final row holding one swatch.
        swatches.chunked(3).forEach { rowSwatches ->
            Row(
                modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // weight(1f) on each column, and on the padding spacers below, makes every cell
                // one third of the row width less the two 8dp gaps.
                rowSwatches.forEach { (label, color) ->
                    Column(modifier = Modifier.weight(1f)) {
                        // clip comes before background so the fill follows the 10dp rounded
                        // corners. The border uses the same shape and the hair token, so each
                        // swatch gets an outline.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(38.dp)
                                .clip(RoundedCornerShape(10.dp))
                                .background(color)
                                .border(1.dp, palette.hair, RoundedCornerShape(10.dp))
                        )
                        // The caption uses textTertiary and microXs for every token, whatever the
                        // swatch color.
                        Text(label, color = palette.textTertiary, style = type.microXs)
                    }
                }
                // Pad a short last row so the swatches keep their width.
                repeat(3 - rowSwatches.size) { Spacer(Modifier.weight(1f)) }
            }
        }
    }
}
