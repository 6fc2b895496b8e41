/*
 * Renders composables straight into a bare ComponentActivity instead of MainActivity, idles the
 * main looper, then reads the screen texts. One test feeds QuranReader2 a hand-built ReaderUi and
 * checks its title, tafsir and page. The other two open StyleSheetScreen, once with the DAWN theme
 * and then a theme switch, and once with its default, and check its headings.
 */
package com.ralvovia.app

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.ralvovia.app.ui.QuranReader2
import com.ralvovia.app.ui.ReaderAyah
import com.ralvovia.app.ui.ReaderUi
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DesignScreensTest {
    @Test
    fun quranReader2RendersItsInputs() {
        // ReaderUi is built positionally; the page number is 604 and the only aya is 112:1.
        val ui = ReaderUi("الإخلاص", "مكية · ٤ آيات", 604, 30, 60, listOf(ReaderAyah(1, "قُلْ هُوَ اللَّهُ أَحَدٌ")),
            "تفسير الآية الأولى", 1, "سورة الإخلاص", "٠:٢٠", false)
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { QuranReader2(ui) }
        idle()
        val t = screenTexts()
        // The page may be written as صفحة ٦٠٤ or as a bare number in either digit set, so all
        // three forms are accepted.
        assertTrue(t.toString(), "الإخلاص" in t && t.any { "تفسير الآية الأولى" in it } && t.any { "صفحة ٦٠٤" in it || "604" in it || "٦٠٤" in it })
    }

    @Test
    fun styleSheetRendersItsComponentsAndSwitchesTheme() {
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            .setContent { com.ralvovia.app.ui.StyleSheetScreen(com.ralvovia.ui.theme.NoorTheme.DAWN) }
        idle()
        val t = screenTexts()
        assertTrue(t.toString(), "Components" in t && t.any { "FIND A CITY" in it })
        // Switching to ليل must recompose without dropping the gallery; the test only checks that
        // Components is still shown.
        clickText("ليل")
        assertTrue(screenTexts().toString(), screenTexts().any { "Components" in it })
    }

    @Test
    fun styleGalleryRendersEverySection() {
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            .setContent { com.ralvovia.app.ui.StyleSheetScreen() }
        idle()
        // containsAll needs each heading as a whole text entry, not as a substring of a longer
        // one.
        assertTrue(screenTexts().toString(), screenTexts().containsAll(listOf("الألوان", "الخطوط", "المسافات والحواف")))
    }
}
