/*
 * Computes daily prayer times and the qibla bearing for the coordinates held in Settings, using
 * the adhan library. parameters turns the method and madhab setting strings into adhan parameters.
 * times builds six slots for one date in the device's zone. next searches today's slots, without
 * sunrise, and falls back to tomorrow's.
 */
package com.ralvovia.app.prayer

import com.batoulapps.adhan.CalculationMethod
import com.batoulapps.adhan.CalculationParameters
import com.batoulapps.adhan.Coordinates
import com.batoulapps.adhan.Madhab
import com.batoulapps.adhan.PrayerTimes
import com.batoulapps.adhan.Qibla
import com.batoulapps.adhan.data.DateComponents
import com.ralvovia.app.data.Settings
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Date

/**
 * Wraps the `adhan` library. Calculation method and madhab are read from Settings.
 */
object PrayerEngine {

    fun parameters(settings: Settings): CalculationParameters {
        // Any calcMethod string not matched here, such as an empty or unknown value, falls back to
        // the Egyptian method.
        val method = when (settings.calcMethod) {
            "karachi" -> CalculationMethod.KARACHI
            "isna" -> CalculationMethod.NORTH_AMERICA
            "umm" -> CalculationMethod.UMM_AL_QURA
            "mwl" -> CalculationMethod.MUSLIM_WORLD_LEAGUE
            else -> CalculationMethod.EGYPTIAN
        }
        return method.getParameters().also {
            // Only the exact string "hanafi" selects Hanafi asr timing; every other value,
            // including "Hanafi", gives Shafi.
            it.madhab = if (settings.madhab == "hanafi") Madhab.HANAFI else Madhab.SHAFI
        }
    }

    fun times(settings: Settings, date: LocalDate = LocalDate.now()): List<PrayerSlot> {
        val coords = Coordinates(settings.latitude.toDouble(), settings.longitude.toDouble())
        val dc = DateComponents(date.year, date.monthValue, date.dayOfMonth)
        val pt = PrayerTimes(coords, dc, parameters(settings))
        // Instants are shown in the device's current default zone, not in a zone derived from the
        // coordinates.
        val zone = ZoneId.systemDefault()
        fun conv(d: Date): LocalDateTime = LocalDateTime.ofInstant(d.toInstant(), zone)
        return listOf(
            PrayerSlot(PrayerKey.FAJR, conv(pt.fajr)),
            PrayerSlot(PrayerKey.SUNRISE, conv(pt.sunrise)),
            PrayerSlot(PrayerKey.DHUHR, conv(pt.dhuhr)),
            PrayerSlot(PrayerKey.ASR, conv(pt.asr)),
            PrayerSlot(PrayerKey.MAGHRIB, conv(pt.maghrib)),
            PrayerSlot(PrayerKey.ISHA, conv(pt.isha)),
        )
    }

    /** Next prayer after `now`. Returns (slot, isTomorrow): true when the slot is one of tomorrow's. */
    fun next(settings: Settings, now: LocalDateTime = LocalDateTime.now()): Pair<PrayerSlot, Boolean> {
        // Slots stay in Fajr-to-Isha order, so firstOrNull returns the earliest slot strictly
        // after now; sunrise is dropped so it is never returned.
        val today = times(settings, now.toLocalDate()).filter { it.key != PrayerKey.SUNRISE }
        val upcoming = today.firstOrNull { it.time.isAfter(now) }
        if (upcoming != null) return upcoming to false
        val tomorrow = times(settings, now.toLocalDate().plusDays(1)).filter { it.key != PrayerKey.SUNRISE }
        // After Isha, at 23:00 for example, today has no later slot, so tomorrow's Fajr is
        // returned with true. Where the device zone lies far from the city's, tomorrow's Fajr may
        // already be past, and tomorrow's first later slot is returned instead.
        return (tomorrow.firstOrNull { it.time.isAfter(now) } ?: tomorrow.first()) to true
    }

    /**
     * The adhan Qibla direction is in degrees clockwise from north.
     */
    fun qiblaBearing(settings: Settings): Float =
        Qibla(Coordinates(settings.latitude.toDouble(), settings.longitude.toDouble())).direction.toFloat()
}
