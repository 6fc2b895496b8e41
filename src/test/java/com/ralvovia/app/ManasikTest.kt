/*
 * Places a stub manasik pack in the app's packs folder, opens the manasik screen and checks that
 * only one stage is open at a time, then that the book opens.
 */
package com.ralvovia.app

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ManasikTest : AppTest() {
    private fun has(s: String) = screenTexts().any { s in it }

    @Test
    fun stagesOpenOneAtATimeAndTheBookOpensOnceInstalled() {
        val dir = File(RuntimeEnvironment.getApplication().filesDir, "packs").apply { mkdirs() }
        // The path is relative to the test run's working directory; copying before launch means
        // the screen finds the pack already installed.
        File("stubs/packs/manasik.json").copyTo(File(dir, "manasik.json"), overwrite = true)
        launchMain()
        clickText("المزيد"); clickText("مناسك الحج والعمرة")
        assertTrue(screenTexts().toString(), waitFor { has("النية والتلبية") })   // stage 1 starts open
        clickText("الطواف")
        assertTrue(has("البدء من الحجر الأسود") && !has("النية والتلبية"))
        clickText("افتح الكتاب")
        assertTrue(screenTexts().toString(), waitFor { has("الحج ركن من أركان الإسلام") })
    }
}
