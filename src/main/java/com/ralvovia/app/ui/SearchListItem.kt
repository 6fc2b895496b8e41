/*
 * Draws one row of a lazy search-result list, showing the hit at index i in a card filled by
 * SearchHitCardContent.
 */
package com.ralvovia.app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.ralvovia.ui.theme.NoorPalette
import com.ralvovia.ui.theme.NoorType

internal class SearchListItem(
    private val items: List<SearchHit>,
    private val palette: NoorPalette,
    private val onOpen: (SearchHit) -> Unit,
    private val type: NoorType
) {
    @Composable
    fun LazyItemScope.Content(i: Int) { 
        val h = items[i]
        // The click lambda is built anew on every composition and hands the whole hit to onOpen.
        Card2(palette, onClick = {
            onOpen(h)
        }) { 
            with(SearchHitCardContent(h, type, palette)) { Content() }
        } 
    }
}
