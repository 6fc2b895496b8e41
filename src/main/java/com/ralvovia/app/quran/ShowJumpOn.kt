/*
 * Sets showJump to true; nothing here ever resets it.
 */
package com.ralvovia.app.quran

import androidx.compose.runtime.MutableState

internal class ShowJumpOn(private val showJump: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showJump.value = true
    }
}
