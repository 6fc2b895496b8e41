/*
 * Walks the hadith screens and the search screen through the UI. The first test opens a hadith
 * from the Bukhari list and checks its English translation and chapter. The second imports the
 * Quran first, then runs several queries in turn, checking results from hadith, Quran and adhkar
 * sources and that earlier queries stay on screen.
 */
package com.ralvovia.app

import com.ralvovia.app.data.Importer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HadithSearchTest : AppTest() {
    private fun has(s: String) = screenTexts().any { s in it }

    @Test
    fun bookListOpensAHadithWithItsTranslation() {
        launchMain()
        clickText("المزيد"); clickText("الأحاديث")
        clickText("صحيح البخاري")
        clickText("بُنِيَ الإِسْلاَمُ")
        assertTrue(screenTexts().toString(), has("Islam is based on five principles"))
        assertTrue(has("الإيمان"))
    }

    @Test
    fun searchFindsQuranHadithAndAdhkarAndKeepsTheQuery() {
        // The import runs before launch so the search has Quran rows to match the اعوذ برب query
        // against.
        runBlocking { Importer.importBundled(RuntimeEnvironment.getApplication()) }
        launchMain()
        clickText("المزيد"); clickText("البحث")
        typeText("يحب لأخيه")
        assertTrue(screenTexts().toString(), waitFor { has("صحيح البخاري") && has("الأربعون النووية") })
        typeText("اعوذ برب")
        assertTrue(screenTexts().toString(), waitFor { has("الفلق") && has("الناس") })
        // After a two-letter query the Quran results must be gone, while both earlier queries
        // still show on the screen.
        typeText("ال")
        assertFalse(has("الفلق"))
        assertTrue(screenTexts().toString(), has("يحب لأخيه") && has("اعوذ برب"))
        typeText("أصبحنا")
        assertTrue(screenTexts().toString(), waitFor { has("أذكار الصباح والمساء") })
        // Tapping the adhkar result may land on either the book or the chapter title, so either
        // one is accepted.
        clickText("أَصْبَحْنَا وَأَصْبَحَ")
        assertTrue(has("حصن المسلم") || has("أذكار الصباح والمساء"))
    }
}
