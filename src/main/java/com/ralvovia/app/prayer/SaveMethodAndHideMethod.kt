/*
 * Confirm handler for the method picker that saves the chosen key in the background and closes the
 * picker.
 */
package com.ralvovia.app.prayer

import androidx.compose.runtime.MutableState

import androidx.navigation.NavHostController
import com.ralvovia.app.data.Prefs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SaveMethodAndHideMethod(
  private val scope: CoroutineScope,
  private val prefs: Prefs,
  private val key: String,
  private val showMethod: MutableState<Boolean>,
  private val nav: NavHostController,
) : () -> Unit {
  override fun invoke() {
    // The times depend on the method, so once it is stored the old alarms go and
    // the new ones are armed.
    scope.launch { prefs.setMethod(key); AdhanScheduler.cancelAll(nav.context); AdhanScheduler.scheduleAll(nav.context) }
    // Set immediately, while the launched save may still be running.
    showMethod.value = false
  }
}
