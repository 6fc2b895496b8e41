/*
 * Zeroes the shared count first, then runs onReset, so the callback already sees zero.
 */
package com.ralvovia.app.ui

import androidx.compose.runtime.MutableIntState

class TasbihScreen2ResetAction(
    private val onReset: () -> Unit,
    private val count: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        count.intValue = 0; onReset()
    }
}
