/*
 * Click handler that opens the method picker by setting its shared flag to true.
 */
package com.ralvovia.app.prayer

import androidx.compose.runtime.MutableState

class ShowMethodOnClick(private val showMethod: MutableState<Boolean>) : () -> Unit {
  override fun invoke() {
    showMethod.value = true
  }
}
