/*
 * Fills a lazy list with up to three result sections in fixed order: Quran, hadith, then adhkar.
 * The class is itself a function on LazyListScope, so it can be passed wherever list content is
 * expected. Each call reads the current state values and, for every section whose list is
 * non-empty, emits one header item followed by one item per hit. Sections with no hits are skipped
 * entirely. Row taps are passed on to the callbacks given to the constructor.
 */
package com.ralvovia.app.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import com.ralvovia.ui.theme.NoorPalette
import com.ralvovia.ui.theme.NoorType

// Search results: Quran, hadith and adhkar sections, each shown only when it has hits.
internal class SearchLazyContent(
private val ayaHits: MutableState<List<SearchHit>>,
private val colors: NoorPalette,
private val typography: NoorType,
private val onOpen: (Int) -> Unit,
private val hadithHits: MutableState<List<HadithHit>>,
private val hadithTotal: MutableState<Int>,
private val onOpenHadith: (String, Int) -> Unit,
private val ranQuery: MutableState<String>,
private val dhikrHits: MutableState<List<DhikrHit>>,
private val onOpenChapter: (Int) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        if (ayaHits.value.isNotEmpty()) {
            scope.item(key = "h-quran") { SearchScreen2AyaHeader(colors, typography, ayaHits)(this) }
            // Keys combine sura and aya, so sura 2 aya 255 gives "a2:255". The letter prefix keeps
            // these keys apart from the header keys and from the other sections.
            val ayaList = ayaHits.value
            scope.items(ayaList.size, key = { "a${ayaList[it].sura}:${ayaList[it].aya}" }) { i ->
                with(SearchListItem(ayaList, colors, { hit -> onOpen(hit.page) }, typography)) { Content(i) }
            }
        }
        if (hadithHits.value.isNotEmpty()) {
            // Unlike the other two headers, this count comes from hadithTotal rather than from the
            // list size, so it can differ from the number of rows shown.
            scope.item(key = "h-hadith") { with(HadithSectionHeader(colors, typography, hadithTotal)) { Content() } }
            val hadithList = hadithHits.value
            scope.items(hadithList.size, key = { "h${hadithList[it].hashCode()}" }) { i ->
                with(HadithListItem(hadithList, colors, onOpenHadith, typography, ranQuery)) { Content(i) }
            }
        }
        if (dhikrHits.value.isNotEmpty()) {
            scope.item(key = "h-adhkar") {
                SectionHead(
                    c = colors,
                    t = typography,
                    title = "أذكار ودعاء",
                    count = dhikrHits.value.size,
                )
            }
            scope.items(dhikrHits.value, key = { "d${it.hashCode()}" }) { hit ->
                DhikrRow(hit, colors, typography, onOpenChapter)
            }
        }
    }
}
