/*
 * Serves as a no-argument callback that pops the top entry off the navigation back stack.
 */
package com.ralvovia.app.ui

import androidx.navigation.NavHostController

class AboutBackAction(private val nav: NavHostController) : () -> Unit {
  override fun invoke() {
    nav.popBackStack()
  }
}
