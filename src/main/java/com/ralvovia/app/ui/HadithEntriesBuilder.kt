/*
 * Serves as the content block of a lazy list by turning the current entries state into rows. Each
 * row gets a click callback that sends its entry's serial to `onOpen`.
 */
package com.ralvovia.app.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.ralvovia.ui.theme.NoorPalette
import com.ralvovia.ui.theme.NoorType

/** Adds one [HadithRow] per loaded entry to the `LazyColumn`, keyed by book slug and serial.
 *  The entry list is read from [entries] each time the block runs. */
internal class HadithEntriesBuilder(
    private val entries: MutableState<List<HadithEntry>>,
    private val palette: NoorPalette,
    private val type: NoorType,
    private val onOpen: (serial: Int) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Keys must be unique within the list, so two entries with the same slug and serial (slug
        // "abc", serial 7, both keyed "abc-7") would clash. Each row's callback is remembered on
        // `onOpen` and the entry, so it is rebuilt only when one of them changes.
        scope.items(
            items = entries.value,
            key = { "${it.bookSlug}-${it.serial}" },
        ) { e ->
            HadithRow(
                c = palette,
                t = type,
                e = e,
                onClick = remember(onOpen, e) { { onOpen(e.serial) } },
            )
        }
    }
}
