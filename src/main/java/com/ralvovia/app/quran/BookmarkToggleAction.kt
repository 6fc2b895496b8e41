/*
 * Click action that toggles the stored bookmark for the current page's first aya and mirrors the
 * result in shared state, with the database work running in a coroutine.
 */
package com.ralvovia.app.quran

import androidx.compose.runtime.MutableState

import com.ralvovia.app.data.Aya
import com.ralvovia.app.data.Bookmark
import com.ralvovia.app.data.NoorDb

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** Adds or removes the bookmark on the page's first aya, then flips the marked state. */
internal class BookmarkToggleAction(
    private val scope: CoroutineScope,
    private val pageFirst: MutableState<Aya?>,
    private val db: NoorDb,
    private val marked: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Does nothing while the page's first aya is still unknown.
        val aya = pageFirst.value ?: return
        scope.launch { lock.withLock {
            if (marked.value) {
                db.quran().removeBookmark(aya.sura, aya.aya)
            } else {
                db.quran().addBookmark(Bookmark(aya.sura, aya.aya, page = aya.page))
            }
            // The state flips only after the database call returns, so the marked state changes
            // only once the write has completed.
            marked.value = !marked.value
        } }
    }

    companion object {
        /** Taps are handled one at a time, so a second tap sees the state the first one left. */
        val lock = Mutex()
    }
}
