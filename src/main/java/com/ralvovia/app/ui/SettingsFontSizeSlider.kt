/*
 * Binds the Quran font size to a slider; each change launches a save, and the thumb only moves
 * once updated settings arrive.
 */
package com.ralvovia.app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Slider
import androidx.compose.runtime.Composable

import com.ralvovia.app.data.Prefs
import com.ralvovia.app.data.Settings

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
private fun ColumnScope.SettingsFontSizeSlider(
    settings: Settings,
    scope: CoroutineScope,
    prefs: Prefs,
) {
    // With 23 steps the track has 25 stops, one per integer from 16 to 40.
    Slider(
        value = settings.quranFontSize.toFloat(),
        onValueChange = { v -> scope.launch { prefs.setQuranFontSize(v.toInt()) } },
        valueRange = 16f..40f, steps = 23,
    )
}
