/*
 * Adds one lazy list row per sura in shownSuras, in list order. Each row is drawn by
 * SuraItemContent, which receives the same colors, nav controller and shared pages state.
 */
package com.ralvovia.app.quran

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.ralvovia.app.data.Sura
import com.ralvovia.app.ui.NoorColors

private class SuraItemsLambda(
    private val shownSuras: List<Sura>,
    private val colors: NoorColors,
    private val nav: NavHostController,
    private val pages: MutableState<Map<Int, Int>>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // Rows are keyed by sura number, so two suras with the same number would make the lazy
        // list throw.
        lazyColumn.items(
            count = shownSuras.size,
            key = { shownSuras[it].number },
            contentType = { null },
            itemContent = { idx -> SuraItemContent(shownSuras[idx], colors, nav, pages) }
        )
    }
}
