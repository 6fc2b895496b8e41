/*
 * Saves a bookmark holding the captured aya's sura and aya numbers, then clears the selection.
 */
package com.ralvovia.app.quran

import androidx.compose.runtime.MutableState
import com.ralvovia.app.data.Aya
import com.ralvovia.app.data.Bookmark
import com.ralvovia.app.data.NoorDb
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LaunchBookmark(private val scope: CoroutineScope, private val db: NoorDb, private val aya: Aya, private val selected: MutableState<Aya?>) : () -> Unit {
    override fun invoke() {
        // The selection is cleared inside the coroutine and only after addBookmark returns, so it
        // stays set if the insert throws.
        scope.launch { db.quran().addBookmark(Bookmark(aya.sura, aya.aya, page = aya.page)); selected.value = null }
    }
}
