/*
 * Writes a tasbih reset to prefs as a suspend call, passing the current lifetime total through and
 * stamping the zeroed daily count with today.
 */
package com.ralvovia.app

import com.ralvovia.app.data.Prefs
import com.ralvovia.app.data.Settings
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.withLock

// Resetting clears the per-day total but keeps the overall lifetime count.
internal class NoorAppTasbihResetSave(private val prefs: Prefs,
                                      private val settings: Settings,
                                      private val today: String) {
    suspend fun save() = NoorAppTasbihSave.lock.withLock { prefs.setTasbih(prefs.flow.first().tasbihTotal, 0, today) }
}
