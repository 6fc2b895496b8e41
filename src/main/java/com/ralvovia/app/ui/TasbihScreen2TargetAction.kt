/*
 * Sets the target to tg and resets the count to zero, so counting starts a fresh round toward the
 * new target.
 */
package com.ralvovia.app.ui

import androidx.compose.runtime.MutableIntState

internal class TasbihScreen2TargetAction(
    private val tg: Int,
    private val target: MutableIntState,
    private val count: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        target.intValue = tg; count.intValue = 0
    }
}
