/*
 * Shows the hadith books screen and wires its book clicks to HadithBookClick, so choosing a book
 * pushes the route for that book's slug.
 */
package com.ralvovia.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ralvovia.app.ui.HadithBooksScreen2

class HadithBooksRoute(
    private val nav: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        HadithBooksScreen2(onOpen = HadithBookClick(nav))
    }
}
