/*
 * Renders the index destination by passing the navigation controller to IndexScreen; neither the
 * animation scope nor the back-stack entry is read.
 */
package com.ralvovia.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ralvovia.app.quran.IndexScreen

class IndexRouteContent(private val nav: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
        IndexScreen(nav)
    }
}
