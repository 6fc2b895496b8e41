/*
 * Returns a settings-card body lambda: one row holding a label and a switch bound to
 * settings.wifiOnlyAudio.
 */
package com.ralvovia.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.ralvovia.app.data.Prefs
import com.ralvovia.app.data.Settings

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** محتوى بطاقة في شاشة الإعدادات: مفتاح تنزيل التلاوات على الواي فاي فقط. */
fun wifiOnlyAudioContent(
    c: NoorColors,
    settings: Settings,
    scope: CoroutineScope,
    prefs: Prefs,
): @Composable ColumnScope.() -> Unit = {
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        // Weight 1f gives the label all the width left over, pushing the switch to the row's end.
        Text("تنزيل التلاوات على الواي فاي فقط", modifier = Modifier.weight(1f), color = c.text, style = MaterialTheme.typography.bodyLarge)
        // Toggling only launches prefs.setWifiOnly in scope; the switch shows the new value once
        // updated settings reach this content.
        Switch(checked = settings.wifiOnlyAudio, onCheckedChange = { v -> scope.launch { prefs.setWifiOnly(v) } })
    }
}
