/*
 * Offline search that matches text while ignoring diacritics and punctuation. `normalise` folds
 * both queries and searched text, and `snippet` finds a folded query inside a folded copy of the
 * text so it can cut an excerpt from the original. `hadith` works in two passes: it scans the
 * gzipped index once for matching (book, serial) pairs, then reads each book's own file only until
 * it has those serials, and finally interleaves the books. `adhkar` checks every loaded chapter
 * item in turn, and both data searches share only the `SEP` field separator.
 */
package com.ralvovia.app.ui

import android.content.Context
import com.ralvovia.app.data.Arabic
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.zip.GZIPInputStream

/**
 * Cross-domain search — client-side, offline, Arabic-diacritic-insensitive.
 */
object NoorSearch {
    /** Fold a string for matching. */
    fun normalise(raw: String): String {
        val s = Arabic.plain(raw)
        // Punctuation becomes a space before whitespace runs are collapsed, so "a,b" folds to "a
        // b" rather than "ab".
        return s.replace(Regex("[^\\p{L}\\p{N} ]"), " ").replace(Regex("\\s+"), " ").trim()
    }

    /** Excerpt around the first occurrence of [query] (original diacritics kept). */
    fun snippet(text: String, query: String, radius: Int = 120): String {
        if (query.isEmpty()) return text
        // Build a folded copy of the text (harakat and tatweel stripped, أإآٱ → ا,
        // ى/ئ → ي, ة → ه, ؤ → و, whitespace runs collapsed) and remember, for each
        // folded char, its index in the original text.
        val norm = StringBuilder(text.length)
        // The folded copy is never longer than the original, so this array is large enough; only
        // its first n slots are meaningful.
        val idxMap = IntArray(text.length)
        var n = 0
        var lastSpace = false
        for (i in text.indices) {
            val c = text[i]
            if (c in '\u0610'..'\u061A' || c in '\u064B'..'\u065F' || c == '\u0670'
                || c in '\u06D6'..'\u06ED' || c == '\u0640') continue
            var cc = when {
                c == 'أ' || c == 'إ' || c == 'آ' || c == 'ٱ' -> 'ا'
                c == 'ى' -> 'ي'
                c == 'ة' -> 'ه'
                c == 'ؤ' -> 'و'
                c == 'ئ' -> 'ي'
                else -> c
            }
            if (cc.isWhitespace()) {
                // Only the first character of a whitespace run is kept, so the map points at that
                // character.
                if (lastSpace) continue
                cc = ' '
                lastSpace = true
            } else {
                lastSpace = false
            }
            norm.append(cc)
            idxMap[n++] = i
        }
        // The query is not folded here, so it only matches if the caller has already folded it the
        // same way.
        val pos = norm.toString().indexOf(query)
        if (pos <= 0) return text
        // The hit position is mapped back into the original text so the excerpt keeps its
        // diacritics.
        val orig = idxMap[pos]
        // A hit near the start returns the whole text; with the default radius of 120, any hit at
        // original index 60 or below does.
        if (orig <= radius / 2) return text
        // Cut a window around the hit; snap to word boundaries; pad with ellipses.
        var a = (orig - radius).coerceAtLeast(0)
        // The window extends past the hit by the query length, e.g. orig 300 with a query of 5
        // gives e = 425, limited to the text length.
        var e = (orig + radius + query.length).coerceAtMost(text.length)
        val bs = text.indexOf(' ', a)
        if (bs >= 0 && bs < a + 20) a = bs + 1
        val be = text.lastIndexOf(' ', e)
        // The end moves back to a space only if that space is within 20 characters and still after
        // the start, so the window cannot become empty.
        if (be > e - 20 && be > a) e = be
        if (a >= e) return text
        val seg = text.substring(a, e)
        return "… " + seg.trim() + " …"
    }

    /**
     * Indexed hadith search: one scan over `search.dat`, collecting matching
     * serials per book (capped per book), then only each book's matching
     * entries are read from its own `.dat`.
     */
    private const val PER_BOOK = 8   // matches kept per book
    /** Lines matched before we stop scanning. */
    const val COUNT_CAP = 100_000

    fun hadith(ctx: Context, query: String, limit: Int = 30): HadithSearchResult {
        val q = normalise(query)
        if (q.length < MIN_CHARS) return HadithSearchResult(emptyList(), 0)

        // Index line: bookslug \u0001 serial \u0001 searchable text.
        //   - Stream the gzipped file and scan line-by-line; collect hit (book, serial) pairs.
        //   - Count every match up to COUNT_CAP as the total.
        //   - Keep only up to `limit` matches total, PER_BOOK per book.
        val ids = linkedMapOf<String, MutableList<Int>>()
        var kept = 0
        var total = 0
        BufferedReader(
            InputStreamReader(
                GZIPInputStream(ctx.assets.open("content/hadith/search.dat")),
                Charsets.UTF_8
            ), 8192
        ).use { br ->
            while (total < COUNT_CAP) {
                val line = br.readLine() ?: break
                // Lines with no separator or an empty slug are skipped.
                val a = line.indexOf(SEP); if (a <= 0) continue
                val b = line.indexOf(SEP, a + 1); if (b <= a) continue
                // The query is searched for only after the second separator, so the slug and
                // serial fields never produce a match.
                if (line.indexOf(q, b + 1) < 0) continue
                val slug = line.substring(0, a)
                val serial = line.substring(a + 1, b).toIntOrNull() ?: continue
                // Every parsed match is counted, including ones not kept, until COUNT_CAP stops
                // the scan.
                total++
                if (kept < limit) {
                    val bucket = ids.getOrPut(slug) { mutableListOf() }
                    if (bucket.size < PER_BOOK) { bucket.add(serial); kept++ }
                }
            }
        }
        if (ids.isEmpty()) return HadithSearchResult(emptyList(), 0)

        val titles = HadithStore.index(ctx).associate { it.slug to it.title }
        val out = ArrayList<HadithHit>(kept)
        val perBook = ArrayList<List<HadithHit>>()
        // Materialise: stream each book's .dat, pick only the serials we need,
        // and stop as soon as we have them.
        for ((slug, wanted) in ids) {
            // The loop below stops once every wanted serial is found, so the rest of the file is
            // not read.
            val wset = wanted.toHashSet()
            val found = HashMap<Int, HadithEntry>(wset.size)
            BufferedReader(
                InputStreamReader(
                    GZIPInputStream(ctx.assets.open("content/hadith/$slug.dat")),
                    Charsets.UTF_8
                ), 8192
            ).use { br ->
                while (found.size < wset.size) {
                    val l = br.readLine() ?: break
                    // At least six SEP-separated fields, the serial first.
                    val f = l.split(SEP); if (f.size < 6) continue
                    val s = f[0].toIntOrNull() ?: continue
                    if (s !in wset) continue
                    found[s] = HadithEntry(slug, s, f[1], f[2] == "index", f[5], f[4], "", true)
                }
            }
            val hits = ArrayList<HadithHit>(wanted.size)
            for (s in wanted) {
                // Serials missing from the book file are dropped, and hits keep the order in which
                // the index listed them.
                val entry = found[s] ?: continue
                hits.add(
                    HadithHit(slug, titles[slug] ?: slug, entry.serial,
                        entry.printedNo, entry.numberIsIndex, entry.text)
                )
            }
            // Books with no recovered entries are left out of the interleave.
            if (hits.isNotEmpty()) perBook.add(hits)
        }

        // Interleave the books round-robin.
        var i = 0
        // Rounds take the i-th hit from each book; books with 3 and 1 hits give A0, B0, A1, A2.
        while (out.size < limit && perBook.isNotEmpty()) {
            val maxLen = perBook.maxOf { it.size }
            if (i >= maxLen) break
            for (bk in perBook) {
                if (i < bk.size && out.size < limit) out.add(bk[i])
            }
            i++
        }
        return HadithSearchResult(out, total)
    }

    /** Scan the adhkar chapters for the query. */
    fun adhkar(ctx: Context, query: String, limit: Int = 30): List<DhikrHit> {
        val q = normalise(query); if (q.length < MIN_CHARS) return emptyList()
        val out = mutableListOf<DhikrHit>()
        for (cat in AdhkarStore.load(ctx)) {
            for (item in cat.items) {
                // The limit is checked before each item, so at most `limit` hits are returned.
                if (out.size >= limit) return out
                // The chapter title is part of what is searched, so a title match adds every item
                // of that chapter until the limit is reached.
                val hay = normalise("${cat.title} ${item.text} ${item.extra.joinToString(" ")}")
                if (q in hay) out.add(DhikrHit(cat.no, cat.title, item.text))
            }
        }
        return out
    }

    /**
     * Field separator in both the index file and the book files.
     */
    private const val SEP = '\u0001'
}
