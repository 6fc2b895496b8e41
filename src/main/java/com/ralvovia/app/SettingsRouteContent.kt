/*
 * Renders the settings destination, passing the navigation controller, Settings and Prefs supplied
 * at construction to SettingsScreen on every composition.
 */
package com.ralvovia.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ralvovia.app.data.Prefs
import com.ralvovia.app.data.Settings
import com.ralvovia.app.ui.SettingsScreen

/**
 * The invoke operator lets an instance be called like a composable function that takes the scope
 * and entry.
 */
class SettingsRouteContent(
    private val nav: NavHostController,
    private val settings: Settings,
    private val prefs: Prefs
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
        SettingsScreen(nav, settings, prefs)
    }
}
