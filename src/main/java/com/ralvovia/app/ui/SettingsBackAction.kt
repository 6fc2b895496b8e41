/*
 * No-argument callback that pops the current destination off the given controller's back stack.
 */
package com.ralvovia.app.ui

import androidx.navigation.NavHostController

class SettingsBackAction(private val nav: NavHostController) : () -> Unit {
  override fun invoke() {
    nav.popBackStack()
  }
}
