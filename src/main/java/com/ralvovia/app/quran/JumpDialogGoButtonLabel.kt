/*
 * Supplies the go button's RowScope content as a single Text of the fixed confirm word, tinted
 * with the primary color of the supplied NoorColors palette.
 */
package com.ralvovia.app.quran

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Label inside the go confirm button of the jump dialog:
 * the word "انتقال" in the theme primary color.
 */
internal class JumpDialogGoButtonLabel(
    private val colors: com.ralvovia.app.ui.NoorColors,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        Text("انتقال", color = colors.primary)
    }
}
