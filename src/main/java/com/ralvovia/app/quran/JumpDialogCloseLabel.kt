/*
 * Draws the jump dialog close button's label as fixed text in the muted color, inside a RowScope.
 */
package com.ralvovia.app.quran

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.ralvovia.app.ui.NoorColors

/** Label of the dialog's "إغلاق" text button. */
internal class JumpDialogCloseLabel(private val c: NoorColors) {
    @Composable
    operator fun invoke(scope: RowScope) {
        Text("إغلاق", color = c.muted)
    }
}
