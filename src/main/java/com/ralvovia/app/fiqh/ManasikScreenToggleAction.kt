/*
 * Click action for one stage. If this stage is expanded, it clears the shared open index to null;
 * otherwise it stores this stage's index.
 */
package com.ralvovia.app.fiqh

import androidx.compose.runtime.MutableState

internal class ManasikScreenToggleAction(
    private val expanded: Boolean,
    private val index: Int,
    private val open: MutableState<Int?>,
) : Function0<Unit> {
    override fun invoke() {
        open.value = if (expanded) null else index
    }
}
