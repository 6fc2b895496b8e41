/*
 * Shows the hadith list for the book slug in the route, with bukhari when none is given. Its back
 * action pops the stack, and each item click pushes the detail route for that hadith number.
 */
package com.ralvovia.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ralvovia.app.ui.HadithListScreen2

class HadithListRoute(
    private val nav: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val slug = entry.arguments?.getString("slug") ?: "bukhari"
        HadithListScreen2(
            slug = slug,
            onBack = HadithBackAction(nav),
            onOpen = HadithListItemClick(nav, entry)
        )
    }
}
