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
    // The times depend on the method, so the adhan alarms are re-armed once it is stored.
    scope.launch { prefs.setMethod(key); AdhanScheduler.scheduleAll(nav.context) }
    // Set immediately, while the launched save may still be running.
    showMethod.value = false
  }
}
