/*
 * Shows the manasik book screen for its destination and passes only the shared navigation
 * controller; nothing is read from the back-stack entry.
 */
package com.ralvovia.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ralvovia.app.fiqh.ManasikBookScreen

class ManasikBookRoute(
    private val nav: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        ManasikBookScreen(nav)
    }
}
