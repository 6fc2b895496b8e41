/*
 * Drives the Quran reader after resetting prefs and importing the bundled Quran before each test.
 * The tests open MainActivity at a given page through the reader extra, then exercise page jumps
 * and the saved last page, bookmarks, sharing and the sura index. splitBasmala is also checked on
 * its own. Saved state is read back through Prefs.flow and the quran DAO.
 */
package com.ralvovia.app

import android.content.Intent
import com.ralvovia.app.data.Importer
import com.ralvovia.app.data.NoorDb
import com.ralvovia.app.data.Prefs
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class QuranReaderTest : AppTest() {
    private val ctx get() = RuntimeEnvironment.getApplication()
    private fun has(s: String) = screenTexts().any { s in it }
    /**
     * The getter reads the current lastPage from Prefs each time, so waitFor can poll it until the
     * saved page changes.
     */
    private fun lastPage() = runBlocking { Prefs(ctx).flow.first().lastPage }

    @Before fun seed() { resetPrefs(); runBlocking { Importer.importBundled(ctx) } }

    /**
     * The reader extra carries the page number MainActivity should open.
     */
    private fun openAt(page: Int) =
        launchMain(Intent(ctx, MainActivity::class.java).putExtra("reader", page))

    @Test
    fun jumpSavesTheLastPageAndRefusesPagesOutOfRange() {
        openAt(1)
        assertTrue(screenTexts().toString(), waitFor { has("ٱلۡعَٰلَمِينَ") })
        // widthOf must be positive, which shows the footer's page button is laid out with room and
        // not squeezed to zero width.
        assertTrue("the footer's page button has room", widthOf("صفحة ١") > 0)
        clickText("صفحة ١")
        // Zero and 700 must both leave the jump dialog open; only ٦٠٤ is accepted and saved as the
        // last page.
        typeText("٠"); clickText("انتقال")
        assertTrue("dialog stays open on 0", has("الانتقال السريع"))
        typeText("700"); clickText("انتقال")
        assertTrue("dialog stays open on 700", has("الانتقال السريع"))
        typeText("٦٠٤"); clickText("انتقال")
        assertTrue(waitFor { lastPage() == 604 })
        assertTrue(screenTexts().toString(), waitFor { has("ٱلۡفَلَقِ") })
    }

    @Test
    fun ayaSheetBookmarksTheAyaAndBookmarksListsAndDeletesIt() {
        openAt(604)
        // The aya buttons are labelled with Latin digits in the form sura:aya.
        clickText("آية 112:1")
        clickText("حفظ علامة")
        // The bookmark must be stored with page 604, the page it was saved from.
        assertTrue(waitFor { runBlocking { NoorDb.get(ctx).quran().bookmarkAt(112, 1) }?.page == 604 })
        pressBack(); clickText("المزيد"); clickText("المحفوظات")
        assertTrue(screenTexts().toString(), waitFor { has("سورة الإخلاص · آية ١") })
        clickAfter("سورة الإخلاص · آية ١")          // the card's delete button
        assertTrue(waitFor { runBlocking { NoorDb.get(ctx).quran().bookmarkAt(112, 1) } == null })
    }

    @Test
    fun shareTextSendsTheAyaWithItsReference() {
        openAt(604)
        clickText("آية 114:1")
        clickText("مشاركة")
        clickText("نص")
        // The share action starts a chooser; the actual send intent sits inside it under
        // EXTRA_INTENT.
        val chooser = shadowOf(ctx).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val text = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The shared text must hold both the aya and its reference line.
        assertTrue(text, "قُلۡ أَعُوذُ بِرَبِّ ٱلنَّاسِ" in text && "سورة الناس — الآية ١" in text)
    }

    @Test
    fun theBasmalaIsLiftedWithItsMarksAndOnlyAtTheStart() {
        val b = "بِسۡمِ ٱللَّهِ ٱلرَّحۡمَٰنِ ٱلرَّحِيمِ"
        // splitBasmala returns the basmala, or null, paired with the rest. The basmala is lifted
        // only when more text follows it.
        assertEquals(b to "الٓمٓ", com.ralvovia.app.quran.splitBasmala("$b الٓمٓ"))
        // A text that is only the basmala is returned whole as the rest, with null in place of the
        // basmala.
        assertEquals(null to b, com.ralvovia.app.quran.splitBasmala(b))
        assertEquals(null to "ٱلۡحَمۡدُ لِلَّهِ", com.ralvovia.app.quran.splitBasmala("ٱلۡحَمۡدُ لِلَّهِ"))
    }

    @Test
    fun indexFiltersSurasByNameAndOpensTheSurasPage() {
        openAt(1)
        clickAfter("صفحة ١ · الجزء", skip = 2)      // bookmark, play, then the index
        assertTrue(screenTexts().toString(), waitFor { has("فهرس المصحف") && has("البقرة") })
        typeText("الناس")
        // Filtering by الناس must hide البقرة while keeping the matching sura.
        assertTrue(screenTexts().toString(), waitFor { !has("البقرة") } && has("الناس"))
        clickText("الناس")
        // Choosing الناس opens its page, which is saved as the last page, 604.
        assertTrue(waitFor { lastPage() == 604 })
    }
}
