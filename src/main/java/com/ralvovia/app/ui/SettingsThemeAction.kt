/*
 * Callback that saves one fixed theme string through Prefs. It launches the write in the given
 * coroutine scope, so invoke returns before the write completes.
 */
package com.ralvovia.app.ui

import com.ralvovia.app.data.Prefs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SettingsThemeAction(
  private val scope: CoroutineScope,
  private val prefs: Prefs,
  private val theme: String,
) : () -> Unit {
  override fun invoke() {
    scope.launch { prefs.setTheme(theme) }
  }
}
