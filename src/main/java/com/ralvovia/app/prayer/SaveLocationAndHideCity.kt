/*
 * Confirm handler for the city picker that saves the chosen coordinates and name, then closes the
 * picker.
 */
package com.ralvovia.app.prayer

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.ralvovia.app.data.Prefs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SaveLocationAndHideCity(
  private val scope: CoroutineScope,
  private val prefs: Prefs,
  private val lat: Float,
  private val lon: Float,
  private val name: String,
  private val nav: NavHostController,
  private val showCity: MutableState<Boolean>,
) : () -> Unit {
  override fun invoke() {
    // Within this coroutine, scheduleAll runs only after setLocation returns.
    scope.launch {
      prefs.setLocation(lat, lon, name)
      // Prayer times depend on the location, so reschedule the adhan alarms
      AdhanScheduler.scheduleAll(nav.context)
    }
    // Runs right away, without waiting for the launched save.
    showCity.value = false
  }
}
