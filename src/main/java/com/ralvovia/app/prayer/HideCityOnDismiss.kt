/*
 * Dismiss handler that closes the city picker by resetting its shared flag to false.
 */
package com.ralvovia.app.prayer

import androidx.compose.runtime.MutableState

class HideCityOnDismiss(private val showCity: MutableState<Boolean>) : () -> Unit {
  override fun invoke() {
    showCity.value = false
  }
}
