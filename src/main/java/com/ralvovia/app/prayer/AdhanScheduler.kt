/*
 * Arms, re-arms and cancels prayer alarms that broadcast to AdhanReceiver. Each public call reads
 * one settings snapshot and returns early when adhan is disabled. Every alarm uses its prayer
 * key's ordinal as the request code, so there is at most one pending alarm per prayer.
 */
package com.ralvovia.app.prayer

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.ralvovia.app.data.Prefs
import com.ralvovia.app.data.Settings
import java.time.ZoneId
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

object AdhanScheduler {
    fun scheduleNext(context: Context) {
        // This blocks the calling thread until the first stored settings value arrives.
        val s = runBlocking { Prefs(context).flow.first() }
        if (!s.adhanEnabled) return
        schedule(context, s, PrayerEngine.next(s).first)
    }

    fun scheduleAll(context: Context) {
        // Alarms of earlier settings go first, so only the current settings' prayers stay armed.
        cancelAll(context)
        val s = runBlocking { Prefs(context).flow.first() }
        if (!s.adhanEnabled) return
        // Sunrise is excluded, so it never gets an alarm.
        PrayerEngine.times(s).filter { it.key != PrayerKey.SUNRISE }.forEach { schedule(context, s, it) }
        // After Isha none of today's is left: the next one is tomorrow's Fajr.
        schedule(context, s, PrayerEngine.next(s).first)
    }

    fun cancelAll(context: Context) {
        val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Cancellation matches schedule's PendingIntents through the same ordinal and receiver,
        // because Intent matching ignores extras.
        PrayerKey.entries.forEach { k ->
            val pi = PendingIntent.getBroadcast(
                context, k.ordinal, Intent(context, AdhanReceiver::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            am.cancel(pi)
        }
    }

    private fun schedule(context: Context, s: Settings, slot: PrayerSlot) {
        val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, AdhanReceiver::class.java).putExtra("prayer", slot.key.label)
        val pi = PendingIntent.getBroadcast(
            context, slot.key.ordinal, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // Prayer times are local and are converted to epoch milliseconds in the device zone.
        val triggerAt = slot.time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        // Times already past are skipped rather than firing immediately.
        if (triggerAt < System.currentTimeMillis()) return
        runCatching {
            // On Android 12 and later, exact alarms need permission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !am.canScheduleExactAlarms()) {
                // Fallback when exact alarms aren't permitted: a 10-minute window alarm.
                am.setWindow(AlarmManager.RTC_WAKEUP, triggerAt, 600_000, pi)
            } else {
                // The alarm fires at the exact time, even in Doze.
                am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, pi)
            }
        }
    }
}
