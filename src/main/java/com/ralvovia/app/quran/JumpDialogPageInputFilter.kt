/*
 * Writes each edit of the page field back into shared state with every non-digit character
 * stripped, so "12a3" becomes "123".
 */
package com.ralvovia.app.quran

import androidx.compose.runtime.MutableState

/**
 * Lambda behind the numeric page OutlinedTextField: keeps digits and Eastern
 * Arabic (U+0660..U+0669) digits only.
 */
internal class JumpDialogPageInputFilter(
    private val pageText: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(v: String) {
        pageText.value = v.filter { ch -> ch.isDigit() || ch in '٠'..'٩' }
    }
}
