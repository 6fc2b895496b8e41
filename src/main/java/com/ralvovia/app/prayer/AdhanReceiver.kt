/*
 * Handles a prayer-time alarm broadcast. It posts a high-priority, vibrating notification naming
 * the prayer and then asks AdhanScheduler to arm the following alarm. Each alert therefore chains
 * to the next one.
 */
package com.ralvovia.app.prayer

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.ralvovia.app.MainActivity
import com.ralvovia.app.R

class AdhanReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Without the prayer extra, nothing is posted and no further alarm is armed, so the chain
        // stops.
        val name = intent.getStringExtra("prayer") ?: return
        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Silent channel: the alert vibrates but plays no sound.
        val ch = NotificationChannel("adhan_alert", "تنبيه الصلاة", NotificationManager.IMPORTANCE_HIGH).apply {
            setSound(null, null)
            enableVibration(true)
            vibrationPattern = longArrayOf(0, 400, 250, 400)
        }
        // Recreating the channel on every alarm is harmless, because Android keeps the sound and
        // vibration settings of a channel that already exists.
        nm.createNotificationChannel(ch)

        // Tapping the notification opens MainActivity.
        val tap = PendingIntent.getActivity(
            context, 0,
            Intent(context, MainActivity::class.java),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val notif = NotificationCompat.Builder(context, "adhan_alert")
            .setSmallIcon(R.drawable.ic_launcher_foreground)
            .setContentTitle("حان وقت صلاة $name")
            .setContentText("الله أكبر — حي على الصلاة")
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(NotificationCompat.CATEGORY_ALARM)
            .setContentIntent(tap)
            .setAutoCancel(true)
            .build()
        // The id comes from the prayer name, so a repeat alert for the same prayer replaces the
        // earlier one. A failed post is swallowed so that re-arming still happens.
        runCatching { nm.notify(name.hashCode(), notif) }
        // Re-arm the next prayer's alarm.
        AdhanScheduler.scheduleNext(context)
    }
}
