/*
 * Draws the counter ring on a canvas: a thin full-circle track, then a thicker accent arc starting
 * at twelve o'clock and sweeping clockwise in proportion to progress through the current round.
 */
package com.ralvovia.app.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

import com.ralvovia.ui.theme.NoorPalette

class TasbihScreen2RingDraw(
    private val c: NoorPalette,
    private val count: MutableIntState,
    private val target: MutableIntState,
)
    : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val pad = with(drawScope) { 8.dp.toPx() }
        // Both arcs share this size and an 8 dp inset on every side, so the strokes stay inside
        // the bounds.
        val sz = Size(drawScope.size.width - pad * 2, drawScope.size.height - pad * 2)
        drawScope.drawArc(
            c.hairStrong, 0f, 360f, false, topLeft = Offset(pad, pad), size = sz,
            style = Stroke(with(drawScope) { 2.dp.toPx() }, cap = StrokeCap.Butt)
        )
        // Progress within the current round; a completed round shows a full ring.
        val frac = (count.intValue % target.intValue).toFloat() / target.intValue
        // Example: count 66 with target 33 gives frac 0 and is drawn as a full ring, while count 0
        // stays empty.
        val done = if (frac == 0f && count.intValue > 0) 1f else frac
        drawScope.drawArc(
            c.accent, -90f, 360f * done, false, topLeft = Offset(pad, pad), size = sz,
            style = Stroke(with(drawScope) { 4.dp.toPx() }, cap = StrokeCap.Round)
        )
    }
}
