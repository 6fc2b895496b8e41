/*
 * Lays out one mushaf page inside a constrained box. It first searches for a font size at which
 * the page's plain text, plus fixed room for headers and basmalas, fits the available height. It
 * then draws each group with that size: an optional centered surah title, an optional basmala, and
 * the group's ayas as one annotated paragraph with inline number placeholders. The basmalas list
 * is indexed by group position, and shown is indexed by group and then by aya, so both must line
 * up with groups and with each group's ayas.
 */
package com.ralvovia.app.quran

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.ralvovia.app.data.Arabic
import com.ralvovia.app.data.Aya
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ralvovia.app.ui.NoorColors

@Composable
internal fun BoxWithConstraintsScope.MushafPageContent(
    shown: List<List<String>>,
    groups: List<Group>,
    basmalas: List<String?>,
    plainAll: String,
    colors: NoorColors,
    family: FontFamily,
    fontSize: TextUnit,
    onAya: (Aya) -> Unit,
) {
    val measurer = rememberTextMeasurer()
    val widthPx = constraints.maxWidth
    val heightPx = constraints.maxHeight
    val density = LocalDensity.current

    // Fit the whole page into the available area: step the size down by
    // 0.5sp from the user-set one (never below 55% of it) until the page
    // text plus the room for surah headers and basmalas fits 98% of the height.
    val extraDp = (if (groups.any { it.header != null }) 32 else 0) +
        (if (basmalas.any { it != null }) 46 else 0)
    // The extra room is counted once per page, not once per group: 32dp if any group has a header
    // and 46dp if any has a basmala. A page with both reserves 78dp, converted to pixels here.
    val extraPx = with(density) { extraDp.dp.roundToPx() }
    // The size is recomputed only when one of these keys changes. Measuring uses plainAll, which
    // has no headers or number placeholders, with the same 2.05 line-height ratio used for drawing
    // below.
    val fittedSize = remember(plainAll, widthPx, heightPx, family, fontSize, extraPx) {
        var sizeSp = fontSize.value
        val min = fontSize.value * 0.55f
        // Example: a 20sp setting gives a floor of 11sp, so the loop tries 20, 19.5 and so on down
        // to 11.5. If none of these fits, the loop exits at 11sp without measuring it, and the
        // vertical scroll below makes the overflow reachable.
        while (sizeSp > min) {
            val h = measurer.measure(
                text = AnnotatedString(plainAll),
                style = TextStyle(
                    fontFamily = family,
                    fontSize = sizeSp.sp,
                    lineHeight = (sizeSp * 2.05f).sp,
                ),
                constraints = Constraints(maxWidth = widthPx),
            ).size.height
            if (h + extraPx <= (heightPx * 0.98f).toInt()) break
            sizeSp -= 0.5f
        }
        sizeSp
    }.sp
    // This shadows the parameter, so every size below, including the basmala and the number marks,
    // comes from the fitted value.
    val fontSize = fittedSize

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        groups.forEachIndexed { gi, group ->
            group.header?.let { sura ->
                Text(
                    text = "سورة ${sura.name}",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 4.dp),
                    style = MaterialTheme.typography.titleMedium,
                    color = colors.primary,
                    textAlign = TextAlign.Center,
                )
            }
            // basmalas must have an entry at every group index; null means that group draws no
            // basmala.
            basmalas[gi]?.let { bsm ->
                Text(
                    text = bsm,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 6.dp),
                    style = TextStyle(color = colors.primary, fontSize = fontSize * 0.94f,
                        lineHeight = fontSize * 1.9f, fontFamily = family),
                    textAlign = TextAlign.Center,
                )
            }

            // Ayas flow as continuous text with their numbers inline.
            val inline = mutableMapOf<String, InlineTextContent>()
            val text = buildAnnotatedString {
                group.ayas.forEachIndexed { i, aya ->
                    appendMarks(shown[gi][i], fontSize)

                    // The id links the appended placeholder to its entry in inline. It is unique
                    // per sura and aya, so two ayas never share a number mark.
                    val id = "r${aya.sura}_${aya.aya}"
                    appendInlineContent(id, " (${aya.aya}) ")
                    // Each number mark is a square 1.05 times the fitted font size, centered
                    // vertically on its text line.
                    inline[id] = InlineTextContent(
                        Placeholder(
                            width = (fontSize.value * 1.05f).sp,
                            height = (fontSize.value * 1.05f).sp,
                            placeholderVerticalAlign = PlaceholderVerticalAlign.Center,
                        )
                    ) {
                        AyaNumberMark(aya, fontSize, onAya)
                    }
                }
            }
            Text(
                text = text,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 4.dp),
                style = TextStyle(
                    color = colors.ink, fontSize = fontSize,
                    lineHeight = fontSize * 2.05f, fontFamily = family,
                ),
                textAlign = TextAlign.Start,
                inlineContent = inline,
            )
        }
    }
}

/** An aya's number mark: its rosette, which selects the aya when tapped. */
@Composable
private fun AyaNumberMark(aya: Aya, fontSize: TextUnit, onAya: (Aya) -> Unit) {
    Box(
        Modifier.fillMaxSize().clickable { onAya(aya) }
            .semantics { contentDescription = "آية ${aya.sura}:${aya.aya}" },
        contentAlignment = Alignment.Center,
    ) { MushafAyaRosette(aya, fontSize)(Arabic.toArabicDigits(aya.aya)) }
}
