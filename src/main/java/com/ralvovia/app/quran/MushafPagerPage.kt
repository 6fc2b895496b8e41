/*
 * Draws one pager page of the mushaf, passing the surah map through and routing aya taps into the
 * shared selection.
 */
package com.ralvovia.app.quran

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.ralvovia.app.data.Aya
import com.ralvovia.app.data.Settings
import com.ralvovia.app.data.Sura

@Composable
internal fun PagerScope.MushafPagerPage(index: Int, settings: Settings, suras: MutableState<Map<Int, Sura>>, selected: MutableState<Aya?>) {
    // The pager index starts at 0, so index 0 is page 1.
    val page = index + 1
    // The tap lambda is remembered, so recompositions reuse one instance.
    MushafPage(page, settings, suras.value, remember { SelectAyaFromPage(selected) })
}
