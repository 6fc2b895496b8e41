/*
 * Shows a single hadith chosen by the numeric route id together with the navigation controller; an
 * id that is absent or not an integer falls back to 1.
 */
package com.ralvovia.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ralvovia.app.hadith.HadithDetailScreen

class HadithDetailByIdRoute(
    private val nav: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        HadithDetailScreen(nav, entry.arguments?.getString("id")?.toIntOrNull() ?: 1)
    }
}
