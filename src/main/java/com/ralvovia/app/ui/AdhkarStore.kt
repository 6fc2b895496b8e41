/*
 * Parses the bundled adhkar JSON array into chapters on the first call and returns that same list
 * on later calls. Each array element is one item; items are grouped by chapter_no in the order
 * they are met, and the chapters are then sorted by number.
 */
package com.ralvovia.app.ui

import android.content.Context
import org.json.JSONArray

/**
 * The adhkar corpus, loaded once from the bundled JSON asset and cached.
 */
object AdhkarStore {

    /**
     * Null until a load completes; after that, load returns this list without reading the asset or
     * using its Context.
     */
    private var cache: List<DhikrChapter>? = null

    fun load(ctx: Context): List<DhikrChapter> = cache ?: run {
        // A missing asset or malformed JSON throws here before cache is set, so the next call
        // tries again.
        val arr = JSONArray(ctx.assets.open("content/adhkar.json").bufferedReader().use { it.readText() })

        // Group items by chapter number, preserving each chapter's items
        // in their original (source) order. The first title seen names the chapter.
        val chapterMap = LinkedHashMap<Int, String>()
        // For elements in chapters 3, 1, 3, this ends as {3: [first, third], 1: [second]}, and the
        // result lists chapter 1, then chapter 3.
        val itemMap = LinkedHashMap<Int, MutableList<DhikrItem>>()
        for (i in 0 until arr.length()) {
            val o = arr.getJSONObject(i)
            val ch = o.getInt("chapter_no")
            val title = o.getString("chapter").trim()
            chapterMap.putIfAbsent(ch, title)
            val extra = o.optJSONArray("extra")?.let { a -> (0 until a.length()).map { a.getString(it) } } ?: emptyList()
            val refs = o.optJSONArray("refs")?.let { a -> (0 until a.length()).map { a.getString(it) } } ?: emptyList()
            // Every chapter number in chapterMap gets a list here in the same pass, so the
            // getValue lookups below cannot fail.
            itemMap.getOrPut(ch) { mutableListOf() }.add(
                DhikrItem(
                    o.optInt("no", 0),
                    o.getString("text").trim(),
                    extra,
                    refs,
                    o.optString("count", "").trim(),
                ),
            )
        }

        // Chapters are returned in ascending chapter number.
        cache = chapterMap.keys.sorted().map { ch ->
            DhikrChapter(no = ch, title = chapterMap.getValue(ch), items = itemMap.getValue(ch))
        }
        cache!!
    }
}
