/*
 * Called on a tab tap: navigates to that tab's route using the shared start-destination pop-up
 * options.
 */
package com.ralvovia.app

import androidx.navigation.NavHostController

internal class NoorAppNavigateTab(private val nav: NavHostController,
                                  private val tab: Tab) : () -> Unit {
    override fun invoke() { nav.navigate(tab.route, NoorAppPopUpToStart(nav)) }
}
