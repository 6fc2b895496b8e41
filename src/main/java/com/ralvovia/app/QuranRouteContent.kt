/*
 * Renders the Quran reader, taking the page from the "page" string argument and passing it with
 * the controller, Settings and Prefs to QuranScreen.
 */
package com.ralvovia.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ralvovia.app.data.Prefs
import com.ralvovia.app.data.Settings
import com.ralvovia.app.quran.QuranScreen

class QuranRouteContent(
    private val nav: NavHostController,
    private val settings: Settings,
    private val prefs: Prefs
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, e: NavBackStackEntry) {
        // Without a valid "page" argument, reopen the last page read
        val page = e.arguments?.getString("page")?.toIntOrNull() ?: settings.lastPage
        // For example, "12" opens page 12, while a missing argument or "x" uses settings.lastPage
        // as read during this composition.
        QuranScreen(nav, settings, prefs, page)
    }
}
