/*
 * Renders one stage of a step-by-step manasik guide as an accordion card inside a lazy list. The
 * list of stages and the index of the open stage are held in shared MutableState objects, so every
 * item reads and writes the same open index. Tapping a header either sets that index to this stage
 * or clears it to null, so at most one stage is ever expanded. Recomposition then shows the steps
 * of the expanded stage. Stages and steps are numbered from 1 in Arabic digits.
 */
package com.ralvovia.app.fiqh

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ralvovia.app.data.Arabic
import com.ralvovia.app.ui.NoorCard
import com.ralvovia.app.ui.NoorColors

/** One lazy-list item that renders a single accordion stage card for the given index. */
class ManasikStageItem(
    private val stages: MutableState<List<ManasikStage>>,
    private val open: MutableState<Int?>,
    private val colors: NoorColors,
) {

    @Composable
    operator fun invoke(lazyItem: LazyItemScope, index: Int) {
        // The index must lie within stages.value. A stage is expanded only when its index equals
        // the shared open index; for example, with open at 2, only item 2 gets expanded set to
        // true.
        stage(stages.value[index], index, open.value == index, open, colors)
    }

    @Composable
    private fun stage(
        stage: ManasikStage,
        index: Int,
        expanded: Boolean,
        open: MutableState<Int?>,
        colors: NoorColors,
    ) {
        NoorCard(accentBorder = expanded) {
            // Tapping the header collapses this stage or makes it the only open one.
            val toggle = remember(expanded, index) { ManasikScreenToggleAction(expanded, index, open) }
            Row(
                modifier = Modifier.fillMaxWidth().clickable(onClick = toggle),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(
                    modifier = Modifier.clip(RoundedCornerShape(8.dp)).background(colors.surface)
                        .padding(horizontal = 8.dp, vertical = 3.dp),
                ) {
                    // Adding 1 turns the zero-based list index into a 1-based label, so index 0 is
                    // shown as the first stage.
                    Text("${Arabic.toArabicDigits(index + 1)}", color = colors.gold, style = MaterialTheme.typography.labelSmall)
                }
                // Horizontal padding on an empty Spacer applies to both sides, so it leaves a 10dp
                // gap between the badge and the titles.
                Spacer(Modifier.padding(horizontal = 5.dp))
                Column(Modifier.fillMaxWidth()) {
                    Text(stage.title, style = MaterialTheme.typography.titleSmall, color = colors.text)
                    // An empty subtitle is skipped so the header shrinks to a single title line.
                    if (stage.subtitle.isNotEmpty()) {
                        Text(stage.subtitle, style = MaterialTheme.typography.labelSmall, color = colors.muted)
                    }
                }
            }
            // Collapsed cards show only the header; the step list is composed only for the open
            // stage.
            if (expanded) {
                Spacer(Modifier.height(10.dp))
                for ((i, st) in stage.steps.withIndex()) {
                    // Space goes only between steps, because the spacer above already separates
                    // the first step from the header.
                    if (i > 0) Spacer(Modifier.height(10.dp))
                    Text("${Arabic.toArabicDigits(i + 1)}. ${st.title}", style = MaterialTheme.typography.titleSmall, color = colors.text)
                    Spacer(Modifier.height(3.dp))
                    // The line height is raised to 28sp for the longer step bodies; the rest of
                    // the theme style is kept.
                    Text(st.body, style = MaterialTheme.typography.bodyMedium.copy(lineHeight = 28.sp), color = colors.text)
                    if (st.note.isNotEmpty()) {
                        Spacer(Modifier.height(3.dp))
                        Text(st.note, style = MaterialTheme.typography.labelSmall, color = colors.muted)
                    }
                }
            }
        }
    }
}
