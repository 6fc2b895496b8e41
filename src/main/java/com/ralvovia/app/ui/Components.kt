/*
 * Shared Compose pieces for the app's screens: a top bar, an ornamental gold frame, a sura heading
 * band, a numbered rosette, a card, a section label, a progress bar and fixed spacers. Each
 * composable reads its palette from LocalNoor.current, so the colors in scope decide how every
 * piece looks. Gold rules and borders recur across the bar, frame and band. Sizes are fixed dp
 * values, except the rosette, whose strokes and text scale with its size argument.
 */
package com.ralvovia.app.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.cos
import kotlin.math.sin

@Composable
fun NoorTopBar(title: String, subtitle: String? = null, onBack: (() -> Unit)? = null, actions: @Composable () -> Unit = {}) {
    val c = LocalNoor.current
    Row(
        Modifier.fillMaxWidth().height(56.dp).background(c.surface).padding(horizontal = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The back target is drawn only when onBack is given. It is clipped to a rounded square,
        // so the click ripple keeps the rounded shape.
        if (onBack != null) Box(
            Modifier.size(40.dp).clip(RoundedCornerShape(10.dp)).clickable { onBack() },
            contentAlignment = Alignment.Center,
        ) { Text("‹", color = c.text, fontSize = 26.sp, fontWeight = FontWeight.Bold) }
        // weight(1f) gives the titles all the width left over, so the actions row stays pinned at
        // the end.
        Column(Modifier.weight(1f).padding(horizontal = 4.dp)) {
            Text(title, style = MaterialTheme.typography.titleMedium, color = c.text, maxLines = 1)
            if (subtitle != null) Text(subtitle, style = MaterialTheme.typography.labelSmall, color = c.muted, maxLines = 1)
        }
        Row(verticalAlignment = Alignment.CenterVertically) { actions() }
    }
    // This gold rule is emitted beside the Row, not inside it, so the caller's layout decides
    // where it goes. In a Column it sits under the bar.
    Box(Modifier.fillMaxWidth().height(1.5.dp).background(c.gold))
}

@Composable
fun OrnateFrame(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    val c = LocalNoor.current
    Box(
        modifier
            .border(2.4.dp, c.gold, RoundedCornerShape(8.dp))
    ) {
        // matchParentSize makes this inner border follow the frame's measured size without
        // changing it. The 5dp padding insets it from the 2.4dp outer border.
        Box(
            Modifier
                .matchParentSize()
                .padding(5.dp)
                .border(1.dp, c.gold.copy(alpha = 0.85f), RoundedCornerShape(4.dp))
        )
        // The 14dp padding keeps the content clear of both borders and the corner diamonds.
        Column(Modifier.padding(14.dp)) { content() }
        // The diamonds are drawn after the content, so they paint on top of it, each aligned to
        // one corner.
        CornerDiamond(Modifier.align(Alignment.TopEnd).offsetForCorner())
        CornerDiamond(Modifier.align(Alignment.TopStart).offsetForCorner())
        CornerDiamond(Modifier.align(Alignment.BottomEnd).offsetForCorner())
        CornerDiamond(Modifier.align(Alignment.BottomStart).offsetForCorner())
    }
}

/**
 * Adds zero padding, so each diamond sits flush in its aligned corner.
 */
private fun Modifier.offsetForCorner(): Modifier = this.padding(0.dp)

@Composable
private fun CornerDiamond(modifier: Modifier) {
    val c = LocalNoor.current
    Canvas(modifier.size(14.dp)) {
        // The path joins the midpoints of the four edges. On the 14dp square these are top-center,
        // right-middle, bottom-center and left-middle, giving a rhombus that fills the box.
        val path = Path().apply {
            moveTo(size.width / 2f, 0f)
            lineTo(size.width, size.height / 2f)
            lineTo(size.width / 2f, size.height)
            lineTo(0f, size.height / 2f)
            close()
        }
        drawPath(path, c.gold)
    }
}

@Composable
fun SuraBand(name: String) {
    val c = LocalNoor.current
    Row(
        Modifier.fillMaxWidth().padding(bottom = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Two rules with equal weight split the leftover width evenly, which centers the name
        // between them.
        Box(Modifier.weight(1f).height(2.dp).background(c.gold.copy(alpha = 0.85f)))
        Text("❖ $name ❖", color = c.primary, style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(horizontal = 10.dp))
        Box(Modifier.weight(1f).height(2.dp).background(c.gold.copy(alpha = 0.85f)))
    }
}

/** Eight-pointed rosette with a centered number; default size 27dp. */
@Composable
fun Rosette(number: String, size: Int = 27) {
    val c = LocalNoor.current
    Box(Modifier.size(size.dp).padding(horizontal = 1.dp), contentAlignment = Alignment.Center) {
        Canvas(Modifier.matchParentSize()) {
            val r = this.size.minDimension * 0.48f
            val inner = this.size.minDimension * 0.32f
            val cx = this.size.width / 2f
            val cy = this.size.height / 2f
            // There are 16 vertices that alternate between the outer radius (0.48 of the shorter
            // side) and the inner radius (0.32), so the star has eight points.
            val pts = 16
            val path = Path()
            for (i in 0 until pts) {
                val active = if (i % 2 == 0) r else inner
                // The angle step is π/8, and -π/2 starts vertex 0 straight up. For example, i=4
                // gives 0, the rightmost outer point.
                val baseAngle = Math.PI * i / (pts / 2) - Math.PI / 2
                val x = cx + (cos(baseAngle) * active).toFloat()
                val y = cy + (sin(baseAngle) * active).toFloat()
                if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
            }
            path.close()
            drawPath(path, c.rosetteFill)
            // Inside this lambda, size is the Int parameter, not the DrawScope size, so the stroke
            // width in pixels is 5% of it. At the default 27, that is 1.35px.
            drawPath(path, c.rosetteRing, style = Stroke(size * 0.05f))
            drawCircle(c.rosetteRing, this.size.minDimension * 0.25f, Offset(cx, cy), style = Stroke(size * 0.03f))
        }
        // The number is scaled to 46% of size, so the default 27 gives about 12.4sp.
        Text(number, color = c.rosetteInk, fontSize = (size * 0.46f).sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
    }
}

@Composable
fun NoorCard(modifier: Modifier = Modifier, accentBorder: Boolean = false, onClick: (() -> Unit)? = null, content: @Composable ColumnScope.() -> Unit) {
    val c = LocalNoor.current
    // Clipping before background rounds the fill. With accentBorder, the border becomes 1.5dp gold
    // instead of 1dp in the line color. With onClick, the whole card is tappable.
    Column(
        modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(c.surface)
            .border(if (accentBorder) 1.5.dp else 1.dp, if (accentBorder) c.gold else c.line, RoundedCornerShape(16.dp))
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(15.dp)
    ) { content() }
}

@Composable
fun SectionLabel(text: String, modifier: Modifier = Modifier) {
    val c = LocalNoor.current
    Text(
        text,
        style = MaterialTheme.typography.labelMedium,
        color = c.muted,
        modifier = modifier.padding(start = 18.dp, top = 14.dp, bottom = 6.dp),
    )
}

@Composable
fun ProgressBar(fraction: Float, modifier: Modifier = Modifier) {
    val c = LocalNoor.current
    Box(
        modifier.fillMaxWidth().height(4.dp).clip(RoundedCornerShape(2.dp)).background(c.line),
    ) {
        // The fraction is clamped to 0..1, so negative values show an empty track and values over
        // 1 show a full one. A value of 0.3 fills 30% of the width.
        Box(Modifier.fillMaxWidth(fraction.coerceIn(0f, 1f)).height(4.dp).background(c.primary))
    }
}

/**
 * Takes whole dp values only.
 */
@Composable fun SpacerH(h: Int) { Spacer(Modifier.height(h.dp)) }
@Composable fun SpacerW(w: Int) { Spacer(Modifier.width(w.dp)) }

/** A translucent card: the surface colour over the page, with a hairline border. */
@Composable
fun NoorGlass(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    val c = LocalNoor.current
    Box(
        modifier.background(c.surface.copy(alpha = 0.88f)).border(1.dp, c.line, RoundedCornerShape(18.dp)),
    ) { content() }
}
