/*
 * Checks the tasbih counter through its screen, as a saved triple of today's count, the running
 * total and the day string. The checks cover taps that survive a reopen, a reset that clears only
 * today's count, and a count from an earlier day that shows as zero.
 */
package com.ralvovia.app

import com.ralvovia.app.data.Prefs
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class TasbihTest : AppTest() {
    @org.junit.Before fun clean() = resetPrefs()

    private val prefs get() = Prefs(RuntimeEnvironment.getApplication())
    private fun has(s: String) = screenTexts().any { s in it }
    private fun saved() = runBlocking { prefs.flow.first().let { Triple(it.tasbihToday, it.tasbihTotal, it.tasbihDay) } }
    private fun openTasbih() { launchMain(); clickText("السبحة") }
    /**
     * Waits until the saved total grows by one, so consecutive taps don't race the asynchronous
     * save.
     */
    private fun tapDial() { val before = saved().second; clickAfter("مرة"); waitFor { saved().second == before + 1 } }

    @Test
    fun tapsPersistAcrossAReopenAndResetKeepsTheTotal() {
        openTasbih()
        // The click action runs three times before the looper gets to run.
        clickAfter("مرة", times = 3)                 // three quick taps, before the saved figures flow back
        assertTrue(waitFor { saved().second == 3 })
        // The day is stored as the ISO form of LocalDate.now(), so it compares as a string.
        assertEquals(Triple(3, 3, LocalDate.now().toString()), saved())
        pressBack(); clickText("السبحة")
        assertTrue(screenTexts().toString(), waitFor { has("اليوم ٣ · الإجمالى ٣") })
        clickText("تصفير")
        assertTrue(waitFor { saved().first == 0 })
        assertEquals(3, saved().second)
    }

    @Test
    fun aCountSavedOnAnEarlierDayShowsAsZeroAndRestarts() {
        // Seeds 10 and 7 with a past day. The checks below expect 10 kept as the total, today's
        // count shown as 0, and a single tap giving 1, 11 and today's date.
        runBlocking { prefs.setTasbih(10, 7, "2020-01-01") }
        openTasbih()
        assertTrue(screenTexts().toString(), waitFor { has("اليوم ٠ · الإجمالى ١٠") })
        tapDial()
        assertEquals(Triple(1, 11, LocalDate.now().toString()), saved())
    }
}
