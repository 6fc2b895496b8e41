/*
 * Tab-switch navigation options that pop back to the graph's start destination before the new tab
 * is shown.
 */
package com.ralvovia.app

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder

internal class NoorAppPopUpToStart(private val nav: NavHostController) : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(nav.graph.findStartDestination().id, NoorAppPopUpToBuilder)
        // Single-top avoids duplicating the tab already on top.
        builder.launchSingleTop = true; builder.restoreState = true
    }
}

/** Saves the state of the screens popped on a tab switch, so restoreState can bring them back. */
internal object NoorAppPopUpToBuilder : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) { builder.saveState = true }
}
