/*
 * Checks prayer times and alarms. Times are compared with the Adhan library, next-slot logic is
 * tested across device zones, and the alarms armed by launching, by the receiver and by a city
 * change are checked. Each test resets prefs first. Alarms are read from Robolectric's shadow
 * AlarmManager and matched to PrayerEngine.next within one second. Tests that depend on the zone
 * change the JVM default zone and restore it afterwards.
 */
package com.ralvovia.app

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.batoulapps.adhan.CalculationMethod
import com.batoulapps.adhan.Coordinates
import com.batoulapps.adhan.Madhab
import com.batoulapps.adhan.PrayerTimes
import com.batoulapps.adhan.data.DateComponents
import com.ralvovia.app.data.Prefs
import com.ralvovia.app.data.Settings
import com.ralvovia.app.prayer.AdhanReceiver
import com.ralvovia.app.prayer.PrayerEngine
import com.ralvovia.app.prayer.PrayerKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.ZoneId

@RunWith(RobolectricTestRunner::class)
class PrayerTest : AppTest() {
    @org.junit.Before fun clean() = resetPrefs()

    private val ctx get() = RuntimeEnvironment.getApplication()
    /**
     * The getter reads the shadow's scheduled alarms again on every access, so waitFor sees
     * cancellations as they happen.
     */
    private val alarms get() = shadowOf(ctx.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
    private fun has(s: String) = screenTexts().any { s in it }
    // the library's times carry the milliseconds of the moment they are computed
    private fun armedFor(at: Long, s: Settings) =
        kotlin.math.abs(at - PrayerEngine.next(s).first.time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()) < 1000
    private val riyadh = Settings(latitude = 24.7136f, longitude = 46.6753f, city = "الرياض")

    /** Runs [block] with [tz] as the device zone, then puts the earlier zone back. */
    private fun inZone(tz: java.util.TimeZone, block: () -> Unit) {
        // The zone is restored in finally, so a failing block cannot leak its zone into later
        // tests.
        val zone = java.util.TimeZone.getDefault()
        java.util.TimeZone.setDefault(tz)
        try { block() } finally { java.util.TimeZone.setDefault(zone) }
    }

    @Test
    fun timesForCairoMatchTheAdhanLibrary() {
        val s = Settings()   // Cairo, Egyptian method, Shafi
        val day = LocalDate.of(2026, 3, 20)
        val params = CalculationMethod.EGYPTIAN.parameters.also { it.madhab = Madhab.SHAFI }
        // The library gets the same coordinates widened from Float, as Settings stores them, so
        // both sides start from identical inputs.
        val lib = PrayerTimes(Coordinates(30.0444f.toDouble(), 31.2357f.toDouble()), DateComponents(2026, 3, 20), params)
        val ours = PrayerEngine.times(s, day).associate { it.key to it.time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli() }
        // Dividing by 60_000 floors each time to whole minutes, which absorbs the millisecond
        // drift armedFor allows for.
        val libTimes = listOf(lib.fajr, lib.sunrise, lib.dhuhr, lib.asr, lib.maghrib, lib.isha).map { it.time / 60_000 }
        // PrayerKey.entries must follow the same order as the library list: fajr, sunrise, dhuhr,
        // asr, maghrib, isha.
        assertEquals(libTimes, PrayerKey.entries.map { ours.getValue(it) / 60_000 })
        // hanafi asr comes later
        assertTrue(PrayerEngine.times(s.copy(madhab = "hanafi"), day)[3].time.isAfter(PrayerEngine.times(s, day)[3].time))
    }

    @Test
    fun startAfterIshaArmsTomorrowsFajrAndSwitchingAdhanOffCancelsIt() {
        // A city on the equator where it is about 23:00, or 21:00 where 23:00 lies near the date
        // line (the library's times wrap there), and a device zone near its solar time
        val utc = java.time.LocalTime.now(java.time.ZoneOffset.UTC).let { it.hour * 60 + it.minute }
        // This gives the signed offset from UTC to a target local time, in [-720, 720) minutes. At
        // 14:00 UTC, 23:00 gives (1380 − 840 + 720) mod 1440 − 720 = 540, or +9 h.
        fun offsetMinutes(target: Int) = Math.floorMod(target - utc + 12 * 60, 24 * 60) - 12 * 60
        // Offsets beyond 11 h fall back to 21:00. At 11:30 UTC, 23:00 gives 690 minutes, too far,
        // so 21:00 gives 570 minutes, or 9.5 h.
        val hours = (offsetMinutes(23 * 60).takeIf { kotlin.math.abs(it) <= 11 * 60 } ?: offsetMinutes(21 * 60)) / 60.0
        // At 15 degrees of longitude per hour of solar time, 9.5 h places the city at 142.5°.
        val city = Settings(latitude = 0f, longitude = (hours * 15).toFloat(), city = "خط الاستواء")
        // The device zone rounds the hours, so 9.5 becomes +10, which keeps it near the city's
        // solar time.
        inZone(java.util.TimeZone.getTimeZone(java.time.ZoneOffset.ofHours(Math.round(hours).toInt()))) {
            runBlocking { Prefs(ctx).setLocation(city.latitude, city.longitude, city.city) }
            launchMain()
            // The second value true means the next slot falls on tomorrow, here tomorrow's Fajr
            // after Isha has passed.
            assertTrue(PrayerEngine.next(city).second)
            assertTrue(alarms.toString(), alarms.any { armedFor(it.triggerAtTime, city) })
            clickText("المزيد"); clickText("المواقيت والأذان")
            clickAfter("تشغيل الأذان")                  // the switch
            assertTrue(waitFor { alarms.isEmpty() })
            // Turning the switch off must both cancel the alarms and store adhanEnabled as false.
            assertTrue(!runBlocking { Prefs(ctx).flow.first().adhanEnabled })
        }
    }

    @Test
    fun theReceiverPostsTheNotificationAndArmsTheNext() {
        // The receiver is called directly. It must post exactly one notification titled for that
        // prayer, whose tap opens MainActivity, and must arm the next alarm for the default
        // Settings.
        AdhanReceiver().onReceive(ctx, Intent(ctx, AdhanReceiver::class.java).putExtra("prayer", "العصر"))
        val n = shadowOf(ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        assertEquals("حان وقت صلاة العصر", shadowOf(n).contentTitle)
        assertEquals(MainActivity::class.java.name, shadowOf(n.contentIntent).savedIntent.component!!.className)
        assertTrue(alarms.map { it.triggerAtTime }.toString() + PrayerEngine.next(Settings()), alarms.any { armedFor(it.triggerAtTime, Settings()) })
    }

    @Test
    fun nextSkipsTomorrowsFajrWhenTheDeviceZoneHasAlreadyPassedIt() {
        // In UTC-4, Riyadh's Fajr of tomorrow's date falls late this evening
        inZone(java.util.TimeZone.getTimeZone("GMT-4")) {
            val day = LocalDate.of(2026, 12, 16)
            // One minute after tomorrow's Riyadh Fajr, in GMT-4, still falls on this local date,
            // which the next line asserts.
            val now = PrayerEngine.times(riyadh, day.plusDays(1))[0].time.plusMinutes(1)
            assertEquals(day, now.toLocalDate())
            val (slot, tomorrow) = PrayerEngine.next(riyadh, now)
            // The slot next returns must lie after now and be marked as tomorrow.
            assertTrue(slot.toString(), slot.time.isAfter(now) && tomorrow)
        }
    }

    @Test
    fun changingTheCityChangesTheTimesShownAndLeavesOnlyItsAlarms() {
        // Honolulu's prayers of the local day (UTC-4) are still ahead whenever one of Riyadh's has passed
        inZone(java.util.TimeZone.getTimeZone("GMT-4")) {
            val honolulu = Settings(latitude = 21.3069f, longitude = -157.8583f, city = "هونولولو")
            runBlocking { Prefs(ctx).setLocation(honolulu.latitude, honolulu.longitude, honolulu.city) }
            launchMain()
            clickText("المزيد"); clickText("المواقيت والأذان")
            val fmt = java.time.format.DateTimeFormatter.ofPattern("h:mm a", java.util.Locale("ar"))
            // Index 2 is dhuhr, formatted as h:mm a in Arabic with Arabic digits, the way the
            // times screen should show it.
            fun shown(s: Settings) = com.ralvovia.app.data.Arabic.toArabicDigits(PrayerEngine.times(s)[2].time.format(fmt))
            assertTrue(screenTexts().toString(), waitFor { has(shown(honolulu)) })
            clickAfter("المدينة"); clickText("الرياض")
            assertTrue(screenTexts().toString(), waitFor { has(shown(riyadh)) })
            assertTrue(alarms.any { armedFor(it.triggerAtTime, riyadh) })
            // The expected set is today's Riyadh times without sunrise, plus the next slot. Every
            // alarm must match one of them, so no Honolulu alarm may remain.
            val riyadhAt = (PrayerEngine.times(riyadh).filter { it.key != PrayerKey.SUNRISE } + PrayerEngine.next(riyadh).first)
                .map { it.time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli() }
            assertTrue(alarms.map { it.triggerAtTime }.toString(),
                alarms.all { a -> riyadhAt.any { kotlin.math.abs(a.triggerAtTime - it) < 1000 } })
        }
    }
}
