/*
 * Click handler that opens the city picker by setting its shared flag to true.
 */
package com.ralvovia.app.prayer

import androidx.compose.runtime.MutableState

class ShowCityOnClick(private val showCity: MutableState<Boolean>) : () -> Unit {
  override fun invoke() {
    showCity.value = true
  }
}
