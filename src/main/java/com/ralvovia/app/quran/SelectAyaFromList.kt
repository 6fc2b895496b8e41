/*
 * Writes a tapped aya into the shared selection, replacing any earlier choice.
 */
package com.ralvovia.app.quran

import androidx.compose.runtime.MutableState
import com.ralvovia.app.data.Aya

internal class SelectAyaFromList(private val selected: MutableState<Aya?>) : (Aya) -> Unit {
    override fun invoke(aya: Aya) {
        selected.value = aya
    }
}
