/*
 * Offers two Quran font choices as equal-width buttons, each highlighted when its key matches
 * settings.quranFont, and a tap saves that key through prefs in a coroutine on the given scope.
 * Tapping changes nothing on screen by itself; the highlight moves only when the caller recomposes
 * this row with settings that carry the new key. A muted caption sits below the buttons.
 */
package com.ralvovia.app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.ralvovia.app.data.Prefs
import com.ralvovia.app.data.Settings

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
private fun ColumnScope.SettingsFontRow(
    colors: NoorColors,
    settings: Settings,
    scope: CoroutineScope,
    prefs: Prefs,
) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
        // Each pair is a stored key and its label; the key is both compared with
        // settings.quranFont and saved, so a stored value matching neither key leaves both buttons
        // unhighlighted.
        listOf("qpc" to "خط المجمع", "amiri" to "خط أميري").forEach { (k, label) ->
            Box(
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(10.dp))
                    .background(if (settings.quranFont == k) colors.primary else colors.surface2)
                    .clickable { scope.launch { prefs.setQuranFont(k) } }
                    .padding(vertical = 10.dp),
                contentAlignment = Alignment.Center,
            ) {
                // Text colour uses the same key test as the background, so the selected label
                // switches to onPrimary.
                Text(label, color = if (settings.quranFont == k) colors.onPrimary else colors.text,
                    style = MaterialTheme.typography.labelLarge)
            }
        }
    }
    Spacer(Modifier.height(8.dp))
    Text("خط المجمع أدق فى شكل المصحف، وخط أميري أوضح فى علامات الضبط.",
        color = colors.muted, style = MaterialTheme.typography.labelSmall)
}
