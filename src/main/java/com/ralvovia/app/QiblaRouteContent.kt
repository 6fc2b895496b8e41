/*
 * Renders the qibla destination by forwarding the navigation controller, Settings and Prefs given
 * at construction to QiblaScreen; nothing is read from the back-stack entry.
 */
package com.ralvovia.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ralvovia.app.data.Prefs
import com.ralvovia.app.data.Settings
import com.ralvovia.app.prayer.QiblaScreen

class QiblaRouteContent(
    private val nav: NavHostController,
    private val settings: Settings,
    private val prefs: Prefs
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
        QiblaScreen(nav, settings, prefs)
    }
}
