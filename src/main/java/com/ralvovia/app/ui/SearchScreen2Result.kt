/*
 * Gathers search results for one query across Quran verses, hadith and adhkar, and returns the
 * three lists together as a triple.
 */
package com.ralvovia.app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.ralvovia.app.data.Arabic
import com.ralvovia.app.data.NoorDb

internal suspend fun searchScreen2Result(context: Context, q: String, db: NoorDb, suras: MutableState<Map<Int, String>>): Triple<List<SearchHit>, HadithSearchResult, List<DhikrHit>> {
    // Runs the full-text aya search, then keeps an aya only if its plain text
    // contains the query. A query containing "بسم" keeps every hit unfiltered.
    // At most 40 Quran hits are collected; search failures leave the list as is.
    val basmala = q.contains("بسم")
    val hits = mutableListOf<SearchHit>()
    runCatching {
        // Fetches up to 60 candidates, and the filter below may drop some of them before the
        // 40-hit cap applies.
        db.quran().searchAya(q, 60).forEach { h ->
            val aya = db.quran().aya(h.sura, h.aya) ?: return@forEach
            // Strip a leading Basmala from the plain text before matching, unless the verse is
            // the Basmala alone (1:1).
            var plain = Arabic.plain(aya.text)
            val b = "بسم الله الرحمن الرحيم"
            // The trim removes the whitespace left between the removed prefix and the verse's
            // first word.
            if (plain.startsWith(b) && plain != b) plain = plain.removePrefix(b).trim()
            if (!basmala && !plain.contains(q)) return@forEach
            // Once 40 hits are held, the remaining candidates are still looked up but discarded.
            if (hits.size < 40) hits += SearchHit(h.sura, h.aya, aya.page, suras.value[h.sura] ?: "", aya.text)
        }
    }
    // The hadith and adhkar searches sit outside runCatching, so any exception they throw reaches
    // the caller.
    val hadith = NoorSearch.hadith(context, q)
    val dhikr = NoorSearch.adhkar(context, q)
    return Triple(hits, hadith, dhikr)
}
