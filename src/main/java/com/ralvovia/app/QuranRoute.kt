/*
 * Opens the Quran screen with the shared navigation controller, settings and prefs, starting at
 * the page stored in settings.lastPage rather than at any route argument.
 */
package com.ralvovia.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ralvovia.app.data.Prefs
import com.ralvovia.app.data.Settings
import com.ralvovia.app.quran.QuranScreen

class QuranRoute(
    private val nav: NavHostController,
    private val settings: Settings,
    private val prefs: Prefs
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        QuranScreen(nav, settings, prefs, settings.lastPage)
    }
}
