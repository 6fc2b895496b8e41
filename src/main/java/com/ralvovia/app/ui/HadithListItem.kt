/*
 * Draws one row of a lazy hadith-result list: the hit at index i fills a card, and a click opens
 * that hadith by its book slug and serial.
 */
package com.ralvovia.app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.ralvovia.ui.theme.NoorPalette
import com.ralvovia.ui.theme.NoorType

internal class HadithListItem(
    private val items: List<HadithHit>,
    private val palette: NoorPalette,
    private val onOpenHadith: (String, Int) -> Unit,
    private val type: NoorType,
    private val ranQuery: MutableState<String>
) {
    @Composable
    fun LazyItemScope.Content(i: Int) { 
        val h = items[i]
        // Only the slug and serial reach onOpenHadith, not the hit itself.
        Card2(palette, onClick = {
            onOpenHadith(h.slug, h.serial)
        }) { 
            // ranQuery is handed on as the same MutableState object, so this row's caller and the
            // card body share one state.
            with(HadithHitContent(h, type, palette, ranQuery)) { Content() }
        } 
    }
}
