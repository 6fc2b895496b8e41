/*
 * Renders the adhkar list, wiring its back action to pop the stack and its open action to navigate
 * to the chosen chapter id.
 */
package com.ralvovia.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ralvovia.app.ui.AdhkarListScreen2

class AdhkarListRouteContent(private val nav: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
        AdhkarListScreen2(
            onBack = PopBackStackAction(nav),
            onOpen = NavigateToAdhkarAction(nav)
        )
    }
}
