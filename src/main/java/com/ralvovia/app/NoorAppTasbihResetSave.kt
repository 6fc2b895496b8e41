/*
 * Writes a tasbih reset to prefs as a suspend call, passing the current lifetime total through and
 * stamping the zeroed daily count with today.
 */
package com.ralvovia.app

import com.ralvovia.app.data.Prefs
import com.ralvovia.app.data.Settings

// Resetting clears the per-day total but keeps the overall lifetime count.
internal class NoorAppTasbihResetSave(private val prefs: Prefs,
                                      private val settings: Settings,
                                      private val today: String) {
    suspend fun save() { prefs.setTasbih(settings.tasbihTotal, 0, today) }
}
