/*
 * Confirm handler for the method picker that saves the chosen key in the background and closes the
 * picker.
 */
package com.ralvovia.app.prayer

import androidx.compose.runtime.MutableState

import com.ralvovia.app.data.Prefs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SaveMethodAndHideMethod(
  private val scope: CoroutineScope,
  private val prefs: Prefs,
  private val key: String,
  private val showMethod: MutableState<Boolean>,
) : () -> Unit {
  override fun invoke() {
    scope.launch { prefs.setMethod(key) }
    // Set immediately, while the launched save may still be running.
    showMethod.value = false
  }
}
