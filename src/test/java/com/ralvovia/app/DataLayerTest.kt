/*
 * Drives the data layer directly, without any UI. The first test imports the bundled Quran into
 * NoorDb, then checks counts, page and juz lookups, normalised search and the global index through
 * the quran DAO. The second test adds, lists and deletes a bookmark through the same DAO and its
 * flow. The third writes location and font settings through Prefs and reads them back from
 * Prefs.flow.
 */
package com.ralvovia.app

import com.ralvovia.app.data.Bookmark
import com.ralvovia.app.data.Importer
import com.ralvovia.app.data.NoorDb
import com.ralvovia.app.data.Prefs
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private val ctx get() = RuntimeEnvironment.getApplication()

    @Test
    fun bundledQuranFeedsTheReaderQueries() = runBlocking {
        assertTrue(Importer.importBundled(ctx))
        val dao = NoorDb.get(ctx).quran()
        // The import must produce 114 suras and 6236 ayas in all before the lookups below can be
        // trusted.
        assertEquals(114, dao.suras().size)
        assertEquals(6236, dao.ayaCount())
        assertTrue(Importer.isImported(ctx))
        // Only the aya numbers on page 1 are compared. They must be exactly 1 to 7, in that order.
        assertEquals((1..7).toList(), dao.pageAyas(1).map { it.aya })
        // associate keys each row by sura, so if a sura had several rows the last one would win.
        val first = dao.firstPages().associate { it.sura to it.page }
        assertEquals(2, first[2]); assertEquals(293, first[18]); assertEquals(604, first[114])
        val juz = dao.juzFirstPages().associate { it.juz to it.page }
        // There must be exactly 30 juz entries, with juz 2 starting on page 22 and juz 30 on page
        // 582.
        assertEquals(30, juz.size); assertEquals(22, juz[2]); assertEquals(582, juz[30])
        // the search row holds the normalised text: hamza forms folded, marks gone
        assertTrue(dao.searchAya("اعوذ", 20).map { it.sura to it.aya }.containsAll(listOf(113 to 1, 114 to 1)))
        // With 6236 ayas in all, a gidx of 6230 places 114:1 six entries from the end when
        // counting from zero.
        assertEquals(6230, dao.aya(114, 1)!!.gidx)
    }

    @Test
    fun bookmarksAddListDelete() = runBlocking {
        val dao = NoorDb.get(ctx).quran()
        dao.addBookmark(Bookmark(2, 5, page = 2))
        // first() takes the flow's current list as a single snapshot.
        val listed = dao.bookmarksFlow().first()
        assertEquals(listOf(2 to 5), listed.map { it.sura to it.aya })
        // single() fails the test if more than one bookmark was listed, which also rules out a
        // duplicate insert.
        dao.deleteBookmark(listed.single())
        assertTrue(dao.bookmarksFlow().first().isEmpty())
    }

    @Test
    fun prefsSettersReadBackThroughFlow() = runBlocking {
        val prefs = Prefs(ctx)
        // The location is stored as float latitude and longitude plus a city name. The font size
        // goes through the generic setSetting key and comes back as quranFontSize.
        prefs.setLocation(21.3891f, 39.8579f, "مكة المكرمة")
        prefs.setSetting(com.ralvovia.app.data.Settings.KEY_QURAN_FONT, 30)
        val s = prefs.flow.first()
        assertEquals("مكة المكرمة", s.city); assertEquals(30, s.quranFontSize)
    }
}
