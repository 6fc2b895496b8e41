/*
 * Opens the الأذكار tab from the main screen, then the chapter أذكار الاستيقاظ من النوم, and
 * checks that the chapter's opening words appear among the screen texts.
 */
package com.ralvovia.app

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdhkarTest : AppTest() {
    @Test
    fun chapterOpensWithItsItems() {
        launchMain()
        clickText("الأذكار")
        clickText("أذكار الاستيقاظ من النوم")
        val t = screenTexts()
        assertTrue(t.toString(), t.any { "الْحَمْدُ لِلَّهِ الَّذِي أَحْيَانَا" in it })
    }
}
