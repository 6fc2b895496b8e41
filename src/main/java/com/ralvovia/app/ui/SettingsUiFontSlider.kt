/*
 * Binds the interface font size to a slider; every change launches a save, and the thumb follows
 * settings.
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
private fun ColumnScope.SettingsUiFontSlider(
    settings: Settings,
    scope: CoroutineScope,
    prefs: Prefs,
) {
    // With 11 steps the track has 13 stops, one per integer from 12 to 24.
    Slider(
        value = settings.uiFontSize.toFloat(),
        onValueChange = { v -> scope.launch { prefs.setUiFont(v.toInt()) } },
        valueRange = 12f..24f, steps = 11,
    )
}
