/*
 * Sets the shared selection to the given aya and never writes null.
 */
package com.ralvovia.app.quran

import androidx.compose.runtime.MutableState
import com.ralvovia.app.data.Aya

internal class SelectAyaFromPage(private val selected: MutableState<Aya?>) : (Aya) -> Unit {
    override fun invoke(aya: Aya) {
        selected.value = aya
    }
}
