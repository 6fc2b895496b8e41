/*
 * Callback that navigates the given controller to one fixed route string each time it is invoked.
 */
package com.ralvovia.app.ui

import androidx.navigation.NavHostController

class MoreRouteAction(
  private val nav: NavHostController,
  private val route: String,
) : () -> Unit {
  override fun invoke() = nav.navigate(route)
}
