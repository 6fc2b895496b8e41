/*
 * Renders the bookmarks destination by passing the navigation controller to BookmarksScreen, and
 * takes nothing from the back-stack entry or the animation scope.
 */
package com.ralvovia.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ralvovia.app.quran.BookmarksScreen

class BookmarksRouteContent(private val nav: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
        BookmarksScreen(nav)
    }
}
