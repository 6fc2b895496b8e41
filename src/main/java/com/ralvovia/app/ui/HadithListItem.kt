/*
 * Draws one row of a lazy hadith-result list: the hit at index i fills a card, and a click opens
 * that hadith by its collection and number.
 */
package com.ralvovia.app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.ralvovia.ui.theme.NoorPalette
import com.ralvovia.ui.theme.NoorType

private class HadithListItem(
    private val items: List<HadithHit>,
    private val palette: NoorPalette,
    private val onOpenHadith: (String, Int) -> Unit,
    private val type: NoorType,
    private val ranQuery: MutableState<String>
) {
    @Composable
    fun LazyItemScope.Content(i: Int) { 
        val h = items[i]
        // Only the collection and number reach onOpenHadith, not the hit itself.
        Card2(palette, onClick = {
            onOpenHadith(h.collection, h.number)
        }) { 
            // ranQuery is handed on as the same MutableState object, so this row's caller and the
            // card body share one state.
            with(HadithCardBody(h, type, palette, ranQuery)) { Content() }
        } 
    }
}
