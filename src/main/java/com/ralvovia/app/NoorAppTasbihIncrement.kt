/*
 * Increment callback for the tasbih screen: each call launches a coroutine on the given scope to
 * persist one more count.
 */
package com.ralvovia.app

import com.ralvovia.app.data.Prefs
import com.ralvovia.app.data.Settings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class NoorAppTasbihIncrement(private val scope: CoroutineScope,
                                      private val prefs: Prefs,
                                      private val settings: Settings,
                                      private val today: String) : (Int) -> Unit {
    /**
     * The saved values come from the stored settings plus one, not from count.
     */
    override fun invoke(count: Int) {
        scope.launch { NoorAppTasbihSave(prefs, settings, today).save() }
    }
}
