/*
 * Builds the tasbih destination: works out today's date and the count to display, then wires
 * increment, reset and back callbacks into the tasbih screen.
 */
package com.ralvovia.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ralvovia.app.data.Prefs
import com.ralvovia.app.data.Settings
import com.ralvovia.app.ui.TasbihScreen2
import java.time.LocalDate

internal class NoorAppTasbihEntry(private val settings: Settings,
                                  private val prefs: Prefs,
                                  private val nav: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Shadows the scope parameter with a scope tied to this composition, which is cancelled
        // when the destination leaves composition.
        val scope = rememberCoroutineScope()
        val today = LocalDate.now().toString()
        // A count stored under an earlier day shows as 0 (for example, 7 from yesterday), matching
        // how the save restarts the count.
        val count = if (settings.tasbihDay == today) settings.tasbihToday else 0

        TasbihScreen2(
            today     = count,
            total     = settings.tasbihTotal,
            onCount = NoorAppTasbihIncrement(scope, prefs, settings, today),
            onReset   = NoorAppTasbihReset(scope, prefs, settings, today),
            onBack    = NoorAppTasbihBack(nav)
        )
    }
}
