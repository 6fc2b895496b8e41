/*
 * Supplies lazy-list content: one row for each hadith book in the current state value, keyed by
 * slug, followed by a single footer item.
 */
package com.ralvovia.app.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.ralvovia.ui.theme.NoorPalette
import com.ralvovia.ui.theme.NoorType

internal class HadithBooksListContent(
    private val books: MutableState<List<HadithBook>>,
    private val p: NoorPalette,
    private val onOpen: (String) -> Unit,
    private val t: NoorType,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Reads the state once, so the count, the keys and the rows all index the same list.
        val list = books.value
        scope.items(
            count = list.size,
            key = { index -> list[index].slug },
            contentType = { _ -> null },
            itemContent = { index -> ItemBodyContent(list, index, p, onOpen, t) }
        )
        // Footer shown after the list of books
        scope.item {
            BooksFooterContent(t, p)
        }
    }
}
