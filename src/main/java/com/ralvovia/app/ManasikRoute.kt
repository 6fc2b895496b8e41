/*
 * Shows the manasik screen for its destination and hands it only the shared navigation controller,
 * with no arguments read from the back-stack entry.
 */
package com.ralvovia.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ralvovia.app.fiqh.ManasikScreen

class ManasikRoute(
    private val nav: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        ManasikScreen(nav)
    }
}
