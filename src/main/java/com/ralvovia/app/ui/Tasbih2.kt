/*
 * Draws a full-screen tasbih counter with a dial you tap to count, a choice of phrase and a round
 * target of 33, 99 or 100. Three remembered states, phraseIndex, target and count, drive the
 * screen. The caller supplies the day and lifetime totals and hears about each tap through onCount
 * and each reset through onReset. A tap increments count, reports the new value, buzzes and
 * redraws the progress arc as count modulo target. The arc restarts each round while the number
 * shown keeps climbing.
 */
package com.ralvovia.app.ui

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralvovia.app.R
import com.ralvovia.ui.theme.LocalNoorColors
import com.ralvovia.ui.theme.LocalNoorSpace
import com.ralvovia.ui.theme.LocalNoorType
import com.ralvovia.ui.theme.LocalNoorThemeChoice
import com.ralvovia.ui.theme.NoorTheme
import com.ralvovia.ui.theme.toArabicDigits

/**
 * The six entries are split by chunked(3) into two rows of three chips. The selected chip is found
 * by comparing text, so the entries must stay distinct for exactly one chip to light up.
 */
internal val phrases = listOf(
    "سُبْحَانَ اللَّهِ",
    "الْحَمْدُ لِلَّهِ",
    "اللَّهُ أَكْبَرُ",
    "لَا إِلَهَ إِلَّا اللَّهُ",
    "أَسْتَغْفِرُ اللَّهَ",
    "لَا حَوْلَ وَلَا قُوَّةَ إِلَّا بِاللَّهِ",
)

@Composable
fun TasbihScreen2(
    theme: NoorTheme = LocalNoorThemeChoice.current,
    today: Int = 0,
    total: Int = 0,
    onCount: (Int) -> Unit = {},
    onReset: () -> Unit = {},
    onBack: () -> Unit = {},
) {
    // The context is read during composition because the click lambdas below cannot read
    // composition locals.
    val context = LocalContext.current
    // The lookup runs once per composition lifetime. The safe cast yields null when no Vibrator
    // comes back, and the tap handler then skips the buzz.
    val vibrator = remember {
        context.getSystemService(Context.VIBRATOR_SERVICE) as?
                Vibrator
    }
    // Indexes into phrases, starting on the first entry.
    val phraseIndexState = remember { mutableIntStateOf(0) }
    val phraseIndex by phraseIndexState
    val targetState = remember { mutableIntStateOf(33) }
    val target by targetState
    // The value of today is only the initial count. Because remember has no key, a later change to
    // today does not reset or resync the dial until this composable leaves composition.
    val countState = remember { mutableIntStateOf(today) }
    val count by countState
    NoorTheme(theme) {
        val c = LocalNoorColors.current
        val t = LocalNoorType.current
        val s = LocalNoorSpace.current
        Column(Modifier.fillMaxSize().background(c.bgBase)) {
            Row(
                Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(
                    Modifier.size(36.dp).clip(RoundedCornerShape(12.dp))
                        .background(c.surfaceRaised).clickable(onClick = onBack),
                    Alignment.Center,
                ) {
                    Icon(
                        painterResource(R.drawable.ic_ms_chevron_right), null, Modifier.size(18.dp),
                        tint = c.textPrimary,
                    )
                }
                Spacer(Modifier.width(12.dp))
                Column(Modifier.weight(1f)) {
                    Text("السبحة", color = c.textPrimary, style = t.h2)
                    // Shows the today and total parameters as given, not the local count. It
                    // updates only when the caller passes new values, for example after handling
                    // onCount.
                    Text(
                        "اليوم ${today.toString().toArabicDigits()} · الإجمالى ${total.toString().toArabicDigits()}",
                        color =
                            c.textTertiary, style = t.microXs,
                    )
                }
                Box(
                    Modifier.clip(RoundedCornerShape(50)).border(1.dp, c.hair, RoundedCornerShape(50)).clickable(
                        // Clears only the local count. The phrase and target stay as they are, and
                        // onReset lets the caller clear its own figures.
                        onClick = TasbihScreen2ResetAction(onReset, countState),
                    ).padding(horizontal = 12.dp, vertical = 6.dp),
                ) { Text("تصفير", color = c.textSecondary, style = t.micro) }
            }
            Column(
                Modifier.weight(1f).padding(horizontal = s.screen.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(Modifier.height(6.dp))
                // Fills the width and aligns to Start, so the chip rows follow the layout
                // direction.
                Column(
                    Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    phrases.chunked(3).forEach { row ->
                        Row(
                            Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(6.dp),
                            verticalAlignment = Alignment.Top,
                        ) {
                            row.forEach { p ->
                                val active = phrases[phraseIndex] == p
                                Box(
                                    Modifier.weight(1f).clip(RoundedCornerShape(12.dp))
                                        .background(if (active) c.accentSoft else c.surfaceBase)
                                        .border(
                                            1.dp,
                                            if (active) c.accent.copy(alpha = 0.3f) else c.hair,
                                            RoundedCornerShape(12.dp),
                                        ).clickable(onClick = TasbihScreen2PhraseAction(p, phraseIndexState))
                                        .padding(vertical = 9.dp),
                                    Alignment.Center,
                                ) {
                                    Text(
                                        p,
                                        color = if (active) c.accent else c.textSecondary,
                                        style = t.micro,
                                        softWrap = false,
                                        maxLines = 1,
                                    )
                                }
                            }
                        }
                    }
                }
                // Shares the leftover height with the weighted spacer further down. This keeps the
                // phrase, dial and target row grouped in the middle.
                Spacer(Modifier.weight(1f))
                Text(
                    phrases[phraseIndex],
                    color = c.textReading,
                    style =
                        t.h2.copy(fontSize = 24.sp, lineHeight = 44.sp),
                    textAlign = TextAlign.Center,
                )
                Spacer(Modifier.height(18.dp))
                Box(Modifier.size(230.dp), Alignment.Center) {
                    Canvas(Modifier.fillMaxSize()) {
                        // Keeps the divisor at least 1 so the fraction can never divide by zero.
                        val max = target.toFloat().coerceAtLeast(1f)
                        // Holds the share of the current round. With target 33 and count 40, it is
                        // 7 divided by 33, about 0.21, or roughly 76 degrees of arc. With count 0
                        // the tiny 0.001 stands in. When count is an exact multiple of target,
                        // such as 33, the remainder and the sweep are both 0.
                        val sweep = if (count == 0) 0.001f else (count % target).toFloat() / max
                        // Draws a full ring as the track. The stroke width of 13 is in pixels, not
                        // dp.
                        drawArc(
                            c.hair, 0f, 360f, false, style = Stroke(13f, cap =
                                StrokeCap.Round)
                        )
                        // Starts at -90 degrees, the top of the circle. The negative sweep makes
                        // the progress run counterclockwise from there.
                        drawArc(
                            brush = Brush.sweepGradient(listOf(c.accent, c.accentSoft,
                                c.accent)),
                            -90f,
                            -360f * sweep,
                            false,
                            style = Stroke(13f, cap =
                                StrokeCap.Round),
                        )
                    }
                    // Shows the running count, which is not reduced modulo target, so it reads 40
                    // while the arc shows 7 of 33.
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(
                            count.toString().toArabicDigits(), color = c.textPrimary,
                            style = t.displayXl.copy(fontSize = 56.sp)
                        )
                        Text("مرة", color = c.textTertiary, style = t.microXs)
                        Spacer(Modifier.height(6.dp))
                        Text(
                            "من ${target.toString().toArabicDigits()}",
                            color = c.textSecondary, style = t.micro
                        )
                    }
                    // Drawn last and the full dial size, so this clickable layer covers the arc
                    // and the labels. The circular clip limits taps to inside the ring.
                    Box(
                        Modifier.size(230.dp).clip(CircleShape)
                            .clickable(onClick = TasbihScreen2TapAction(onCount, countState, vibrator, targetState))
                    )
                }
                Spacer(Modifier.height(16.dp))
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Fixed choices for the round size, and the Canvas reads target on every draw.
                    listOf(33, 99, 100).forEach { n ->
                        val selected = target == n
                        Box(
                            Modifier.clip(RoundedCornerShape(50))
                                .background(if (selected) c.accent else c.surfaceBase)
                                .border(
                                    1.dp,
                                    if (selected) c.accent else c.hair,
                                    RoundedCornerShape(50)
                                )
                                .clickable(onClick = TasbihScreen2TargetAction(n, targetState, countState))
                                .padding(horizontal = 18.dp, vertical = 7.dp),
                            Alignment.TopStart,
                        ) {
                            Text(
                                n.toString().toArabicDigits(),
                                color = if (selected) c.onAccent else c.textSecondary,
                                style = t.micro
                            )
                        }
                    }
                }
                Spacer(Modifier.weight(1f))
                // Hint text below the controls, with the bottom spacer keeping it off the edge.
                Text("اضغط الدايرة للعدّ", color = c.textTertiary, style = t.microXs)
                Spacer(Modifier.height(16.dp))
            }
        }
    }
}
