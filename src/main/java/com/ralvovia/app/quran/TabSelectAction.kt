/*
 * Click action writing its fixed index i into the shared tab state, which readers observe.
 */
package com.ralvovia.app.quran

import androidx.compose.runtime.MutableIntState

/** Jump dialog tab-click action: selects tab [i] in the shared [tab] state. */
internal class TabSelectAction(
    private val i: Int,
    private val tab: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        tab.intValue = i
    }
}
