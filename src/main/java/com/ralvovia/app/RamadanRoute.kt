/*
 * Shows the Ramadan screen for its destination and passes the shared navigation controller and
 * settings; nothing is read from the back-stack entry, so only those two shape the screen.
 */
package com.ralvovia.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ralvovia.app.data.Settings
import com.ralvovia.app.ramadan.RamadanScreen

class RamadanRoute(
    private val nav: NavHostController,
    private val settings: Settings
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        RamadanScreen(nav, settings)
    }
}
