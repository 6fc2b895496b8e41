/*
 * Drives the main activity under Robolectric through the settings screen and the reader's audio
 * controls. It checks that each choice reaches the saved Prefs, and that playback waits for a
 * Wi-Fi network. Before each test the saved preferences are cleared and the bundled data imported,
 * so every test starts from the same state. Each check polls with waitFor because the writes and
 * screen updates finish only while the looper runs.
 */
package com.ralvovia.app

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.ralvovia.app.audio.Reciters
import com.ralvovia.app.data.Importer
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
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class SettingsAudioTest : AppTest() {
    /**
     * A getter, so every use fetches the application of the test now running rather than one
     * captured earlier.
     */
    private val ctx get() = RuntimeEnvironment.getApplication()
    /**
     * Substring match, so a label inside a longer text also counts.
     */
    private fun has(s: String) = screenTexts().any { s in it }
    /**
     * Builds a fresh Prefs and blocks the test thread until the flow's first emission arrives.
     */
    private fun saved() = runBlocking { Prefs(ctx).flow.first() }

    /**
     * The import has to finish before any test launches the activity.
     */
    @Before fun clean() { resetPrefs(); runBlocking { Importer.importBundled(ctx) } }

    @Test
    fun settingsChoicesAreSaved() {
        launchMain()
        clickText("المزيد"); clickText("الإعدادات")
        clickText("فجر")
        assertTrue(waitFor { saved().theme == "dawn" })
        clickText("أميري قرآن")
        assertTrue(waitFor { saved().quranFont == "amiri" })
        clickText("مشاري العفاسي")
        assertTrue(waitFor { saved().reciter == "123" })
        clickAfter("يتيح التنزيل")                  // the in-app download switch
        // The screen texts are the failure message, and the check needs both the saved flag and
        // the text the switch reveals.
        assertTrue(screenTexts().toString(), waitFor { saved().inAppDownload && has("فتح مستمع التطبيق") })
        clickAfter("تنزيل التلاوات على الواي فاي فقط")   // the Wi-Fi-only switch
        // One tap is expected to turn this switch off after the reset.
        assertTrue(waitFor { !saved().wifiOnlyAudio })
    }

    @Test
    fun audioRefusesOffWifiThenPlaysThePagesFirstSuraOnWifi() {
        launchMain(android.content.Intent(ctx, MainActivity::class.java).putExtra("reader", 603))
        clickAfter("صفحة ٦٠٣ · الجزء", skip = 1)     // bookmark, then play
        assertTrue(screenTexts().toString(), waitFor { has("ماهر المعيقلي") && has("سورة الكافرون") })
        clickText("تشغيل")
        // No Wi-Fi transport has been set yet, so this first tap is expected to show the
        // Wi-Fi-only message instead of playing.
        assertTrue(screenTexts().toString(), has("الاستماع عبر الواي فاي فقط"))

        val cm = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val wifi = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, wifi)
        val url = Reciters.url(Reciters.byId("102"), 109)
        // The media info must be registered for this exact source before the tap, so the shadow
        // player can prepare it: a duration of 60,000 ms and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(60_000, 0))
        assertEquals("https://server12.mp3quran.net/maher/109.mp3", url)
        clickText("تشغيل")
        // Playing shows when the pause label appears and the loading label is gone.
        assertTrue(screenTexts().toString(), waitFor { has("إيقاف مؤقت") && !has("جاري التحميل") })
    }
}
