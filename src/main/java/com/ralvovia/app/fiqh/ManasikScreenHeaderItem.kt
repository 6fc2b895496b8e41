/*
 * Draws the fixed header of the manasik steps list: a gold title, a small gap, then a muted note
 * telling the user that tapping a stage opens its steps. The LazyItemScope passed to invoke is
 * taken but never used.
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

internal class ManasikScreenHeaderItem(
    private val c: NoorColors,
) {
    @Composable operator fun invoke(scope: LazyItemScope) {
        Text("خطوات المناسك", color = c.gold, style = MaterialTheme.typography.titleMedium)
        // A 4 dp gap separates the title from the note.
        Spacer(Modifier.height(4.dp))
        Text(
            "صياغة مختصرة على فتوى دار الإفتاء المصرية. اضغط على أى مرحلة تفتح خطواتها.",
            color = c.muted,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}
