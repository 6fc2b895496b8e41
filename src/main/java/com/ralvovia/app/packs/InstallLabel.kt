/*
 * Renders a pack's download label inside a row, reading the size from the shared manifest state.
 */
package com.ralvovia.app.packs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.ralvovia.app.ui.NoorColors

// The trailing text of a not-installed pack — the size when
// the manifest supplies one, or plain "تنزيل" when it doesn't.
@Composable
fun RowScope.InstallLabel(pack: Packs.Pack, colors: NoorColors, meta: MutableState<Map<String, Meta>>) {
    // A byte count of zero or less falls back to the plain label.
    val m = meta.value[pack.slug]; val label = if (m != null && m.bytes > 0) "تنزيل · ${mbText(m.bytes)}" else "تنزيل"
    Text(label, color = colors.primary)
}
