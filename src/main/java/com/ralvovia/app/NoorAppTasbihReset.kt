/*
 * Reset callback for the tasbih screen: each call launches a coroutine on the supplied scope that
 * writes the reset through NoorAppTasbihResetSave, so the click handler returns at once.
 */
package com.ralvovia.app

import com.ralvovia.app.data.Prefs
import com.ralvovia.app.data.Settings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class NoorAppTasbihReset(private val scope: CoroutineScope,
                                  private val prefs: Prefs,
                                  private val settings: Settings,
                                  private val today: String) : () -> Unit {
    override fun invoke() {
        scope.launch { NoorAppTasbihResetSave(prefs, settings, today).save() }
    }
}
