/*
 * Composable content for the packs destination, invoked per back-stack entry and passing only the
 * nav controller to the packs screen.
 */
package com.ralvovia.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ralvovia.app.packs.PacksScreen

internal class NoorAppPacksEntry(private val nav: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) { PacksScreen(nav) }
}
