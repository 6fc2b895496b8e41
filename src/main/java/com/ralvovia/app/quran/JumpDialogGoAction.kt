/*
 * Reads the page text that the input filter maintains, maps Eastern Arabic digits to ASCII by code
 * offset, parses it, and calls onGo only for pages within 1..604.
 */
package com.ralvovia.app.quran

import androidx.compose.runtime.MutableState

/**
 * On-tap action of the "انتقال" (go) confirm button: normalize Eastern digits
 * to ASCII, parse, validate 1..604, then jump via [onGo].
 */
internal class JumpDialogGoAction(
    private val onGo: (Int) -> Unit,
    private val pageText: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        val norm =
            pageText.value.map { ch ->
                if (ch in '٠'..'٩') (ch.code - 0x0660 + '0'.code).toChar() else ch
            }.joinToString("")
        // Empty, overflowing or out-of-range text returns without calling onGo.
        norm.toIntOrNull()?.let { if (it in 1..604) onGo(it) }
    }
}
