/*
 * Draws the heading for the full-reference section of a lazy list: a gold title sits above a muted
 * one-line credit for a separate reference book quoted unchanged, with both colors taken from the
 * injected NoorColors.
 */
package com.ralvovia.app.fiqh

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.ralvovia.app.ui.NoorColors

/** الرأس الصغير لقسم المرجع الكامل. */
class ManasikReferenceHeader(private val c: NoorColors) {
    /**
     * Emits straight into the caller's lazy item, so call it from inside an item block of a lazy
     * list.
     */
    @Composable operator fun invoke(item: LazyItemScope) {
        // A 14 dp gap sets the header apart from what comes before it, and 4 dp keeps the credit
        // close to its title.
        Spacer(Modifier.height(14.dp))
        Text("المرجع الكامل", style = MaterialTheme.typography.titleMedium, color = c.gold)
        Spacer(Modifier.height(4.dp))
        Text(
            "كتاب «مناسك الحج والعمرة في الإسلام» للدكتور سعيد بن علي بن وهف القحطاني — مرجع منفصل، نصه كما هو.",
            style = MaterialTheme.typography.labelSmall, color = c.muted,
        )
    }
}
