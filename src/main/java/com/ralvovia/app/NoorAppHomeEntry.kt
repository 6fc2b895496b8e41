/*
 * Composable content for the home destination, built once with the nav controller and settings,
 * then invoked with the route's animation scope and back-stack entry.
 */
package com.ralvovia.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ralvovia.app.data.Settings
import com.ralvovia.app.ui.HomeScreen

internal class NoorAppHomeEntry(private val nav: NavHostController,
                                private val settings: Settings) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        HomeScreen(nav, settings)
    }
}
