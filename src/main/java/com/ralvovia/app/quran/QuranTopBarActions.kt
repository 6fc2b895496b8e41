/*
 * Renders the Quran screen's three top-bar icons: a bookmark toggle, a play button and an index
 * link. Each click handler is built from the shared state passed in.
 */
package com.ralvovia.app.quran

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.ralvovia.app.R
import com.ralvovia.app.data.Aya
import com.ralvovia.app.data.NoorDb
import com.ralvovia.app.data.Sura
import com.ralvovia.app.ui.NoorColors
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun QuranTopBarActions(colors: NoorColors, marked: MutableState<Boolean>, scope: CoroutineScope, pageFirst: MutableState<Aya?>, db: NoorDb, pager: PagerState, nav: NavHostController, suras: MutableState<Map<Int, Sura>>) {
    // Both the gold tint and the flag follow marked.value, so this icon redraws whenever the
    // bookmark state flips.
    TopIcon(R.drawable.ic_ms_bookmark, if (marked.value) colors.gold else null, marked.value, BookmarkToggleAction(scope, pageFirst, db, marked))
    TopIcon(R.drawable.ic_ms_play_arrow, null, false, OpenAudioAction(pager, nav, suras, pageFirst))
    // Opens the fixed route "index" and takes no state.
    TopIcon(R.drawable.ic_ms_list, null, false, { nav.navigate("index") })
}
