/*
 * Loads Quran, tafsir and hadith data from JSON into the database through the quran DAO from
 * NoorDb, with all work on Dispatchers.IO. The bundled import writes all suras in one insert, then
 * writes ayas in batches. Each aya batch comes with search rows keyed by sura*1000+aya. A pack
 * import clears the existing tafsir or hadith tables before writing its batches, so a pack
 * replaces earlier data rather than merging with it. Each batch loop reports progress as the whole
 * percent of items written so far.
 */
package com.ralvovia.app.data

import android.content.Context
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Seeds the database from bundled JSON assets and from downloaded pack files.
 * The bundled Quran counts as imported once all 6236 ayas are present.
 */
object Importer {

    suspend fun isImported(context: Context): Boolean = withContext(Dispatchers.IO) {
        NoorDb.get(context).quran().ayaCount() == 6236
    }

    /** Import the bundled Quran. onProgress receives 0..100. */
    suspend fun importBundled(context: Context, onProgress: (Int) -> Unit = {}): Boolean =
        withContext(Dispatchers.IO) {
            val dao = NoorDb.get(context).quran()
            // When the aya count already matches, the call returns true without reading the asset,
            // so repeated calls do no work.
            if (dao.ayaCount() == 6236) return@withContext true

            val json = context.assets.open("content/quran.json").bufferedReader().use { it.readText() }
            val root = JSONObject(json)

            val suras = root.getJSONArray("suras")
            val suraList = (0 until suras.length()).map { i ->
                val s = suras.getJSONObject(i)
                Sura(s.getInt("n"), s.getString("name"), s.getString("tname"), s.getString("ename"),
                    s.getInt("ayas"), s.getString("type"), s.getInt("order"))
            }
            dao.insertSuras(suraList)

            val ayas = root.getJSONArray("ayas")
            val total = ayas.length()
            var i = 0
            while (i < total) {
                // Batches hold 500 rows, so 6236 ayas give twelve full batches and a last one of
                // 236.
                val end = minOf(i + 500, total)
                val batch = ArrayList<Aya>(end - i)
                val fts = ArrayList<AyaFts>(end - i)
                for (k in i until end) {
                    val o = ayas.getJSONObject(k)
                    val s = o.getInt("s"); val a = o.getInt("a")
                    val n = o.getString("n")
                    batch.add(Aya(s, a, o.getString("t"), n, o.getInt("p"), o.getInt("j"), o.getInt("q")))
                    // The search key joins sura and aya, so sura 2, aya 255 gives 2255; keys stay
                    // distinct while aya numbers stay below 1000. The search row takes the n
                    // field, not t.
                    fts.add(AyaFts(s * 1000 + a, s, a, n))
                }
                dao.insertAyas(batch)
                dao.insertAyaFts(fts)
                i = end
                // The percent uses integer division, so after the first batch 500*100/6236 = 8,
                // and the last batch always reports 100.
                onProgress((i * 100 / total))
            }
            true
        }

    /** Import a downloaded pack from its file: 'tafsir', any other slug is read as a hadith pack. */
    suspend fun importPack(context: Context, slug: String, file: File, onProgress: (Int) -> Unit = {}): Boolean =
        withContext(Dispatchers.IO) {
            val dao = NoorDb.get(context).quran()
            val json = file.readText()
            val root = JSONObject(json)
            // Only the exact slug tafsir takes the first branch, and every other slug must parse
            // as a hadith pack.
            when (slug) {
                "tafsir" -> {
                    val items = root.getJSONArray("items")
                    val total = items.length()
                    // Old rows are removed before any new ones are written, so after the loop only
                    // this pack's rows remain.
                    dao.clearTafsir(); dao.clearTafsirFts()
                    var i = 0
                    while (i < total) {
                        val end = minOf(i + 400, total)
                        val rows = ArrayList<TafsirAya>(end - i); val fts = ArrayList<TafsirFts>(end - i)
                        for (k in i until end) {
                            val o = items.getJSONObject(k)
                            val s = o.getInt("s"); val a = o.getInt("a")
                            val t = o.getString("n")
                            rows.add(TafsirAya(s, a, o.getString("t"), t))
                            fts.add(TafsirFts(s * 1000 + a, s, a, t))
                        }
                        dao.insertTafsir(rows); dao.insertTafsirFts(fts)
                        i = end; onProgress((i * 100 / total))
                    }
                    true
                }
                else -> {
                    // Fails early when the pack has no meta block.
                    root.getJSONObject("meta")
                    val catsArr = root.getJSONArray("categories")
                    val cats = (0 until catsArr.length()).map { i ->
                        val c = catsArr.getJSONObject(i)
                        // A null parent is stored as 0, and a missing count is also stored as 0.
                        HadithCat(c.getInt("id"), c.getString("title"), if (c.isNull("parent")) 0 else c.getInt("parent"), c.optInt("count", 0))
                    }
                    val items = root.getJSONArray("items")
                    val total = items.length()
                    dao.clearHadiths(); dao.clearHadithFts(); dao.clearHadithCats()
                    // Categories are written in one insert before any hadith items.
                    dao.insertHadithCats(cats)
                    var i = 0
                    while (i < total) {
                        val end = minOf(i + 300, total)
                        val rows = ArrayList<HadithItem>(end - i); val fts = ArrayList<HadithFts>(end - i)
                        for (k in i until end) {
                            val o = items.getJSONObject(k)
                            // The id arrives as a string, and toInt throws NumberFormatException
                            // if it is not a whole number. The same value serves as both the row
                            // id and the search key.
                            val id = o.getString("i").toInt()
                            val matn = o.getString("h")
                            val en = o.optString("e", "")
                            val catsArrJ = o.optJSONArray("c")
                            // Category ids get a comma on each side, so [3, 7] becomes ",3,7,",
                            // and a missing array leaves just ",".
                            val catIds = StringBuilder(",")
                            if (catsArrJ != null) for (x in 0 until catsArrJ.length()) catIds.append(catsArrJ.getString(x)).append(',')
                            // The matn and English text are joined with a space and passed through
                            // Arabic.plain. The result is stored in both the row and its search
                            // entry.
                            val blob = Arabic.plain("$matn $en")
                            rows.add(HadithItem(id, o.optString("t",""), matn, blob, o.optString("g",""), o.optString("at",""), en, o.optString("ref",""), catIds.toString()))
                            fts.add(HadithFts(id, id, blob))
                        }
                        dao.insertHadithItems(rows); dao.insertHadithFts(fts)
                        i = end; onProgress((i * 100 / total))
                    }
                    true
                }
            }
        }
}
