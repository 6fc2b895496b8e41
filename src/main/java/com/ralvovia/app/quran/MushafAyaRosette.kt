/*
 * Draws one aya's verse-end rosette as inline content, ignoring the text argument and passing the
 * aya number and a glyph size derived from useFs.
 */
package com.ralvovia.app.quran

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.TextUnit
import com.ralvovia.app.data.Arabic
import com.ralvovia.app.ui.Rosette

/**
 * Per-aya inline-content lambda for the mushaf page. Renders the verse-end
 * rosette with the aya number in Arabic digits, sized at ⌊0.98 · useFs⌋ so it
 * stays proportionate to the surrounding text.
 */
internal class MushafAyaRosette(
    private val aya: com.ralvovia.app.data.Aya,
    private val useFs: TextUnit,
) : (@Composable (String) -> Unit) {
    @Composable
    override fun invoke(text: String) {
        // Uses the raw value of useFs without checking its unit and truncates toward zero, so 20
        // gives 19.6 and then 19.
        val glyphFs = (useFs.value * 0.98f).toInt()
        Rosette(Arabic.toArabicDigits(aya.aya), glyphFs)
    }
}
