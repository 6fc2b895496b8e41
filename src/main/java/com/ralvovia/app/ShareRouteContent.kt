/*
 * Renders the share destination by passing the navigation controller and Settings held since
 * construction to ShareScreen; nothing is read from the back-stack entry.
 */
package com.ralvovia.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ralvovia.app.data.Settings
import com.ralvovia.app.ui.ShareScreen

class ShareRouteContent(
    private val nav: NavHostController,
    private val settings: Settings
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
        ShareScreen(nav, settings)
    }
}
