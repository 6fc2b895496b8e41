/*
 * Renders one adhkar chapter: the "id" string argument becomes the chapter id, and the back action
 * pops the stack.
 */
package com.ralvovia.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ralvovia.app.ui.AdhkarChapterScreen2

class AdhkarChapterRouteContent(private val nav: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, e: NavBackStackEntry) {
        // A missing or non-numeric id, such as "abc", falls back to chapter 1.
        val chapterNo = e.arguments?.getString("id")?.toIntOrNull() ?: 1
        AdhkarChapterScreen2(
            chapterNo = chapterNo,
            onBack = AdhkarChapterBackAction(nav)
        )
    }
}
