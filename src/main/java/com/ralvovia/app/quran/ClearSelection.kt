/*
 * Clears the shared selection by setting it to null.
 */
package com.ralvovia.app.quran

import androidx.compose.runtime.MutableState
import com.ralvovia.app.data.Aya

internal class ClearSelection(private val selected: MutableState<Aya?>) : () -> Unit {
    override fun invoke() {
        selected.value = null
    }
}
