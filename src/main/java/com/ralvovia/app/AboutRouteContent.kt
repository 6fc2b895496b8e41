/*
 * Renders the about destination, passing only the navigation controller to AboutScreen; neither
 * the entry's arguments nor the animation scope is used.
 */
package com.ralvovia.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ralvovia.app.ui.AboutScreen

class AboutRouteContent(private val nav: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
        AboutScreen(nav)
    }
}
