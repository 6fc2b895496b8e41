/*
 * Renders one dhikr as a tappable card that counts repetitions and, after the first tap, reveals a
 * share link and the count. Count and title are caller-owned state, so the count outlives
 * recomposition and sharing reads the current title.
 */
package com.ralvovia.app.adhkar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController

import com.ralvovia.app.data.AdhkarItem
import com.ralvovia.app.data.Arabic
import com.ralvovia.app.ui.NoorColors
import com.ralvovia.app.ui.SharePayload

internal class DhikrCardContent(
    private val count: MutableIntState,
    private val item: AdhkarItem,
    private val colors: NoorColors,
    private val nav: NavHostController,
    private val title: MutableState<String>,
) {

    /** Card body for one dhikr; tapping the card increments its repeat counter. */
    @Composable
    operator fun invoke(
        scope: ColumnScope,
    ) {
        // Remembered against the count state so recompositions reuse one lambda; each tap adds
        // one, e.g. 0 becomes 1 and shows the row below.
        Column(
            modifier = Modifier.clickable(onClick = remember(count) { { count.intValue += 1 } }),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = item.text,
                style = MaterialTheme.typography.bodyLarge,
                color = colors.ink,
                lineHeight = 30.sp,
            )
            // Before the first tap only the text shows; this row appears only while the count is
            // above zero.
            if (count.intValue > 0) {
                Spacer(Modifier.height(8.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        "مشاركة",
                        style = MaterialTheme.typography.labelMedium,
                        color = colors.primary,
                        modifier = Modifier.clickable {
                            // A blank title falls back to a fixed label in the source line.
                            SharePayload.set("dhikr", item.text, "من حصن المسلم — " + title.value.ifBlank { "أذكار" })
                            // Payload is stored first so it is in place when the share route
                            // opens.
                            nav.navigate("share")
                        },
                    )
                    Spacer(Modifier.width(14.dp))
                    Text(
                        "التكرار: " + Arabic.toArabicDigits(count.intValue),
                        style = MaterialTheme.typography.labelMedium,
                        color = colors.primary,
                    )
                    // Weighted spacer takes the remaining width, pushing the hint to the row's far
                    // end.
                    Spacer(Modifier.weight(1f))
                    Text("اضغط للتكرار", style = MaterialTheme.typography.labelSmall, color = colors.muted)
                }
            }
        }
    }
}
