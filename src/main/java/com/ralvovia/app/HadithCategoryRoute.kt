/*
 * Shows the hadith category screen for the numeric id in the route; an id that is missing or does
 * not parse as an integer falls back to 1.
 */
package com.ralvovia.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ralvovia.app.hadith.HadithCategoryScreen

class HadithCategoryRoute(
    private val nav: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        HadithCategoryScreen(nav, entry.arguments?.getString("id")?.toIntOrNull() ?: 1)
    }
}
