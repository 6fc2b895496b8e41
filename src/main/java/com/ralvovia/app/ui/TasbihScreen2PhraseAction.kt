/*
 * When invoked, points the shared phrase index at p's first position within phrases.
 */
package com.ralvovia.app.ui

import androidx.compose.runtime.MutableIntState

internal class TasbihScreen2PhraseAction(
    private val p: String,
    private val phraseIndex: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        phraseIndex.intValue = phrases.indexOf(p)
    }
}
