/*
 * Builds the search destination by handing the search screen one callback per result kind: surah,
 * hadith book and topic each navigate to their own route, and back pops the stack.
 */
package com.ralvovia.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ralvovia.app.ui.SearchScreen2

internal class NoorAppSearchEntry(private val nav: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        SearchScreen2(
            onOpen        = NoorAppQuranNavigate(nav),
            onOpenHadith  = NoorAppHadithNavigate(nav),
            onOpenChapter = NoorAppAdhkarNavigate(nav),
            onBack      = NoorAppSearchBack(nav)
        )
    }
}
