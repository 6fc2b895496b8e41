/*
 * Reads hadith collections from app assets: a JSON index of books with their sections, and one
 * gzip file per book whose lines are split into entries. The parsed index and each parsed book are
 * kept in process-wide caches, so later calls return the same lists. Loading a book first
 * refreshes the shared section-name list. The line parser then turns each entry's numeric section
 * field into a name from that list, so the two steps must run in this order.
 */
package com.ralvovia.app.ui

import android.content.Context
import java.io.IOException
import java.io.InputStreamReader
import java.util.zip.GZIPInputStream
import org.json.JSONArray
import org.json.JSONException

object HadithStore {

    private val booksCache: MutableMap<String, List<HadithEntry>> = mutableMapOf()
    private var indexCache: List<HadithBook>? = null
    /**
     * Holds the names for the book most recently passed to loadSections and is overwritten on each
     * call.
     */
    private var sectionNames: List<String> = emptyList()

    fun index(ctx: Context): List<HadithBook> {
        indexCache?.let { return it }
        val list = ctx.assets.open("content/hadith/index.json")
            .bufferedReader().use { it.readText() }
            .let { JSONArray(it) }
        val out = (0 until list.length()).map { i ->
            val o = list.getJSONObject(i)
            HadithBook(
                o.getString("slug"),
                o.getString("title"),
                o.getInt("count"),
                o.optString("license", ""),
                o.optString("source", ""),
            )
        }
        indexCache = out
        return out
    }

    @Throws(IOException::class, JSONException::class)
    fun loadSections(ctx: Context, slug: String) {
        val list = ctx.assets.open("content/hadith/index.json")
            .bufferedReader().use { it.readText() }
            .let { JSONArray(it) }
        for (i in 0 until list.length()) {
            val o = list.getJSONObject(i)
            // The first index object with a matching slug wins, and an object without a "sections"
            // array throws JSONException.
            if (o.getString("slug") == slug) {
                val arr = o.getJSONArray("sections")
                sectionNames = (0 until arr.length()).map { j ->
                    arr.getJSONObject(j).optString("name", "").trim()
                }
                return
            }
        }
        // Clearing the list for an unknown slug keeps names from an earlier book from leaking into
        // this one.
        sectionNames = emptyList()
    }

    fun book(ctx: Context, slug: String): List<HadithEntry> {
        booksCache[slug]?.let { return it }
        loadSections(ctx, slug)
        val GZ = "content/hadith/$slug.dat"
        val list = ArrayList<HadithEntry>(7600)
        ctx.assets.open(GZ).use { raw ->
            GZIPInputStream(raw).use { gz ->
                InputStreamReader(gz, Charsets.UTF_8).buffered().use { r ->
                    r.forEachLine { ln ->
                        if (ln.isEmpty()) return@forEachLine
                        val parts = ln.split('\u0001')
                        // Lines with fewer than six fields are dropped. Field order is serial,
                        // printed number, index marker, section index, English, Arabic.
                        if (parts.size < 6) return@forEachLine
                        val secIdx = parts[3].toIntOrNull() ?: -1
                        // A missing, non-numeric or out-of-range index yields an empty section,
                        // which makes the entry unclassified. For example, "7" with five names
                        // gives getOrNull(7) = null, then "".
                        val sec = sectionNames.getOrNull(secIdx).orEmpty()
                        list.add(
                            HadithEntry(
                                bookSlug = slug,
                                serial = parts[0].toIntOrNull() ?: 0,
                                printedNo = parts[1],
                                numberIsIndex = parts[2] == "index",
                                text = parts[5],
                                ref = parts[4],
                                sectionName = sec,
                                classified = sec.isNotEmpty(),
                            )
                        )
                    }
                }
            }
        }
        // Order: classified before unclassified, then by printed number, then by serial.
        val sorted = list.sortedWith(
            compareBy<HadithEntry> { if (it.classified) 0 else 1 }
                .thenBy { it.printedNo.toIntOrNull() ?: Int.MAX_VALUE }
                .thenBy { it.serial }
        )
        // Under the sort, a printed number such as "12a" is not numeric, so it compares as
        // Int.MAX_VALUE and falls after every numeric one in its group.
        booksCache[slug] = sorted
        return sorted
    }
}
