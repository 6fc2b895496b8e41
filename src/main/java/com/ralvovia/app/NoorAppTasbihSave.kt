/*
 * Persists one tasbih tap, incrementing the lifetime total and today's count.
 */
package com.ralvovia.app

import com.ralvovia.app.data.Prefs
import com.ralvovia.app.data.Settings
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class NoorAppTasbihSave(private val prefs: Prefs,
                                 private val settings: Settings,
                                 private val today: String) {
    suspend fun save() = lock.withLock {
        // The stored figures, not the screen's copy, which may not yet hold the previous tap.
        val settings = prefs.flow.first()
        val total = settings.tasbihTotal + 1
        // A stored day other than today means a new day, so the count restarts: 7 stored from
        // yesterday saves as 1.
        val perDay = (if (settings.tasbihDay == today) settings.tasbihToday else 0) + 1
        prefs.setTasbih(total, perDay, today)
    }

    companion object {
        /** Taps and resets are written one at a time, so none reads figures another is changing. */
        val lock = Mutex()
    }
}
