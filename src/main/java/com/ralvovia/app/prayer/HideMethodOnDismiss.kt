/*
 * Dismiss handler that closes the method picker by resetting its shared flag to false.
 */
package com.ralvovia.app.prayer

import androidx.compose.runtime.MutableState

class HideMethodOnDismiss(private val showMethod: MutableState<Boolean>) : () -> Unit {
  override fun invoke() {
    showMethod.value = false
  }
}
