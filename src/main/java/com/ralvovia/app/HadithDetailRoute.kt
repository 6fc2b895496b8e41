/*
 * Shows one hadith, reading the book slug and the serial number from the route and giving the
 * screen a back action that pops the stack.
 */
package com.ralvovia.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ralvovia.app.ui.HadithDetailScreen2

class HadithDetailRoute(
    private val nav: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val slug = entry.arguments?.getString("slug") ?: "bukhari"
        // A missing slug becomes bukhari, and a missing or non-numeric serial such as abc becomes
        // 0.
        val serial = entry.arguments?.getString("serial")?.toIntOrNull() ?: 0
        HadithDetailScreen2(
            slug = slug,
            serial = serial,
            onBack = HadithDetailBackAction(nav)
        )
    }
}
