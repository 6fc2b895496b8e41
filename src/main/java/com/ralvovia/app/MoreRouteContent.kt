/*
 * Renders the more destination by calling MoreScreen, which is resolved without an import, with
 * the navigation controller; no arguments are read.
 */
package com.ralvovia.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class MoreRouteContent(private val nav: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
        MoreScreen(nav)
    }
}
