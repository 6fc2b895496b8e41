/*
 * Shows a small right-aligned note. It says the manasik steps are the app's own wording based on a
 * fatwa and are not copied from the book, and that the book shown above is a separate reference.
 */
package com.ralvovia.app.fiqh

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.ralvovia.app.ui.NoorColors

/** ملاحظة عن مصدر خطوات المناسك. */
class ManasikStepsNoteItem(private val c: NoorColors) {
    @Composable operator fun invoke(item: LazyItemScope) {
        Spacer(Modifier.height(8.dp))
        // TextAlign.Right keeps the Arabic note on the right edge whatever the layout direction,
        // while TextAlign.End would follow that direction.
        Text(
            "خطوات المناسك فى هذا التطبيق صياغة خاصة مبنية على فتوى دار الإفتاء المصرية، وليست منقولة من كتاب. " +
                "الكتاب المذكور أعلاه مرجع مستقل باسم مؤلفه.",
            style = MaterialTheme.typography.labelSmall, color = c.muted,
            textAlign = TextAlign.Right,
        )
    }
}
