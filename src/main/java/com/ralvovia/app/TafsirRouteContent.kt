/*
 * Renders the tafsir destination, reading sura and aya from the entry's string arguments and
 * passing them with the controller to TafsirScreen.
 */
package com.ralvovia.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ralvovia.app.ui.TafsirScreen

class TafsirRouteContent(private val nav: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, e: NavBackStackEntry) {
        // A missing or non-numeric argument, such as "abc", falls back to 1.
        val sura = e.arguments?.getString("sura")?.toIntOrNull() ?: 1
        val aya = e.arguments?.getString("aya")?.toIntOrNull() ?: 1
        TafsirScreen(nav, sura, aya)
    }
}
