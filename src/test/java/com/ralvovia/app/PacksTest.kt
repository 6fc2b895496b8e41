/*
 * Tests content packs against a stub server that runs as a separate java process for each test.
 * The server's port is passed to the app through the noor.packs.host system property, and teardown
 * kills the process and clears the property. The first test installs the tafsir and hadith packs
 * through the UI, checks the rows in NoorDb, browses a hadith and removes the tafsir. The second
 * test calls download directly to check how it handles a hash mismatch and a match.
 */
package com.ralvovia.app

import com.ralvovia.app.data.NoorDb
import com.ralvovia.app.packs.Meta
import com.ralvovia.app.packs.Packs
import com.ralvovia.app.packs.download
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** Packs against the stub pack server (stubs/PackServer.java), started as the README starts it. */
@RunWith(RobolectricTestRunner::class)
class PacksTest : AppTest() {
    private lateinit var server: Process
    private val ctx get() = RuntimeEnvironment.getApplication()
    private fun has(s: String) = screenTexts().any { s in it }

    @Before fun startStub() {
        // Port 0 lets the stub pick a free port; redirectErrorStream merges its error output into
        // the same stream.
        server = ProcessBuilder("java", "stubs/PackServer.java", "0").redirectErrorStream(true).start()
        // readLine blocks until the stub prints its first line, and that line must be the
        // listening line, or the port read here is wrong.
        val port = server.inputStream.bufferedReader().readLine().removePrefix("listening ").trim()
        System.setProperty("noor.packs.host", "http://127.0.0.1:$port")
    }

    @After fun stopStub() { server.destroy(); System.clearProperty("noor.packs.host") }

    @Test
    fun installTafsirAndHadithPacksThenBrowseAndRemove() {
        launchMain()
        clickText("المزيد"); clickText("حزم المحتوى")
        assertTrue(screenTexts().toString(), waitFor { has("تنزيل · ") })
        // The click goes to the first matching download button. Once the tafsir is installed, the
        // first match becomes the hadith pack's button.
        clickText("تنزيل · ")                       // the first pack: tafsir
        assertTrue(screenTexts().toString(), waitFor { has("تم تنزيل التفسير الميسر") })
        val tafsir = runBlocking { NoorDb.get(ctx).quran().tafsir(112, 1) }
        assertEquals("قل يا محمد: هو الله المتفرد بالألوهية.", tafsir?.text)

        clickText("تنزيل · ")                       // now the hadith pack
        assertTrue(waitFor { has("تم تنزيل الأحاديث المشروحة") })
        clickText("فتح")
        clickText("العقيدة"); clickText("الإيمان بالله"); clickText("إنما الأعمال بالنيات")
        assertTrue(screenTexts().toString(), waitFor { has("الأعمال معتبرة بنياتها") })
        // Four back presses undo the four screens opened above and return to the pack list.
        repeat(4) { pressBack() }
        clickText("حذف")                            // removes the tafsir pack
        // tafsirCount reaching 0 shows that removal cleared the rows as well as the pack entry.
        assertTrue(waitFor { runBlocking { NoorDb.get(ctx).quran().tafsirCount() } == 0 })
    }

    @Test
    fun aChecksumMismatchDeletesTheFileAndSaysSo() {
        val pack = Packs.all.first { it.slug == "manasik" }
        // A Meta whose hash does not match the served file must make download throw; runCatching
        // captures the error so its message can be checked.
        val err = runCatching { runBlocking { download(ctx, pack, Meta(0, "00"), {}) } }.exceptionOrNull()
        assertTrue(err?.message.orEmpty(), err?.message.orEmpty().contains("الملف نزل ناقص"))
        // The temporary file must not be left behind after the failed download.
        assertFalse(File(File(ctx.filesDir, "packs"), "manasik.tmp").exists())
        // with the manifest's real hash the same file is kept
        val meta = com.ralvovia.app.packs.fetchManifest().getValue("manasik")
        assertTrue(runBlocking { download(ctx, pack, meta, {}) }.exists())
    }
}
