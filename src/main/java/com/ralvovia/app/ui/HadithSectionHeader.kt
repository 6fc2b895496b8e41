/*
 * Renders the hadith section header in a lazy list with the shared hadithTotal count; reading the
 * state during composition redraws the header when the total changes.
 */
package com.ralvovia.app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable

import com.ralvovia.ui.theme.NoorPalette
import com.ralvovia.ui.theme.NoorType

internal class HadithSectionHeader(
    private val palette: NoorPalette,
    private val type: NoorType,
    private val hadithTotal: MutableState<Int>,
) {
    @Composable
    public fun LazyItemScope.Content() {
        SectionHead(
            palette,
            type,
            "الحديث",
            hadithTotal.value,
        )
    }
}
