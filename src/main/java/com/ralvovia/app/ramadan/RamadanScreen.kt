/*
 * Shows a Ramadan screen with live countdowns to the next Maghrib (iftar) and the next Fajr (end
 * of suhoor), plus the Hijri date and today's two times. A once-per-second tick updates `now`,
 * which recomposes the screen and recomputes both durations. Prayer times and the Hijri date are
 * cached with `remember` and recomputed only when the calendar date or the settings change.
 */
package com.ralvovia.app.ramadan

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.ralvovia.app.data.Arabic
import com.ralvovia.app.data.Settings
import com.ralvovia.app.prayer.PrayerEngine
import com.ralvovia.app.prayer.PrayerKey
import com.ralvovia.app.ui.LocalNoor
import com.ralvovia.app.ui.NoorTopBar
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.chrono.HijrahDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.delay

@Composable
fun RamadanScreen(nav: NavHostController, settings: Settings) {
    var now by remember { mutableStateOf(LocalDateTime.now()) }
    // `LaunchedEffect(Unit)` starts this loop once and cancels it when the screen leaves
    // composition. Each assignment to `now` triggers a recomposition, so the countdowns advance
    // every second.
    LaunchedEffect(Unit) { while (true) { now = LocalDateTime.now(); delay(1000) } }

    val today = now.toLocalDate()
    // Keyed on `today`, so the Hijri date is recomputed only when the date rolls over. If the
    // conversion throws, `runCatching` turns the failure into null.
    val hijri: HijrahDate? = remember(today) { runCatching { HijrahDate.from(LocalDate.now()) }.getOrNull() }
    // If `hijri` is null or formatting fails, the string falls back to empty, so the header line
    // shows nothing.
    val hijriStr = remember(hijri) {
        runCatching {
            DateTimeFormatter.ofPattern("d MMMM yyyy", Locale("ar")).format(hijri) + " هـ"
        }.getOrDefault("")
    }

    // This runs only when `settings` or `today` changes, not on every one-second tick. The result
    // must contain both a MAGHRIB entry and a FAJR entry, because `first` throws if either is
    // missing.
    val times = remember(settings, today) { PrayerEngine.times(settings, today) }
    val maghrib = times.first { it.key == PrayerKey.MAGHRIB }.time
    val fajr = times.first { it.key == PrayerKey.FAJR }.time

    // Count to today's maghrib/fajr while still ahead, otherwise to the same time tomorrow.
    val target: LocalDateTime = if (now.isBefore(maghrib)) maghrib else maghrib.plusDays(1)
    // `fastEnd` is chosen the same way as `target`. For example, at 22:00 with today's Fajr at
    // 04:30, `now` is not before Fajr, so the target becomes tomorrow 04:30 and the countdown
    // shows 6:30:00.
    val fastEnd = if (now.isBefore(fajr)) fajr else fajr.plusDays(1)
    // `now` is never before either target, so both durations are non-negative. When `now` equals
    // Maghrib exactly, the target moves to the next day.
    val toIftar = Duration.between(now, target)
    val toSuhoorEnd = Duration.between(now, fastEnd)

    // The formatter is created once. The Arabic locale localises the AM/PM marker.
    val tf = remember { DateTimeFormatter.ofPattern("h:mm a", Locale("ar")) }
    val c = LocalNoor.current
    Scaffold(containerColor = c.bg) { pad ->
        Column(modifier = Modifier.fillMaxSize()) {
            NoorTopBar(title = "رمضان", onBack = { nav.popBackStack() })
            // The Scaffold padding is applied outside the scroll container. The 16dp padding is
            // applied inside it, so that spacing scrolls with the content.
            Column(
                modifier = Modifier.padding(pad).fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
            ) {
                Text(hijriStr, style = MaterialTheme.typography.titleLarge)
                Spacer(Modifier.height(4.dp))
                Text("المواقيت محسوبة على ${settings.city}",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant)

                Spacer(Modifier.height(16.dp))

                // Iftar countdown card
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(16.dp),
                    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primary),
                ) {
                    Column(modifier = Modifier.padding(16.dp)) {
                        Text("باقي على الإفطار",
                            style = MaterialTheme.typography.labelLarge,
                            color = MaterialTheme.colorScheme.onPrimary)
                        // `formatCountdown` turns the remaining `Duration` into an h:mm:ss string.
                        Text(formatCountdown(toIftar),
                            style = MaterialTheme.typography.displaySmall,
                            color = MaterialTheme.colorScheme.onPrimary)
                        // This shows `target`, which after sunset is tomorrow's Maghrib time. The
                        // summary row below always shows today's `maghrib`.
                        Text("المغرب ${tf.format(target)}",
                            style = MaterialTheme.typography.bodyMedium,
                            color = MaterialTheme.colorScheme.onPrimary.copy(alpha = 0.85f))
                    }
                }

                Spacer(Modifier.height(10.dp))

                // Suhoor end card
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(16.dp),
                    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.secondaryContainer),
                ) {
                    Column(modifier = Modifier.padding(16.dp)) {
                        Text("باقي على السحور",
                            style = MaterialTheme.typography.labelLarge,
                            color = MaterialTheme.colorScheme.onSecondaryContainer)
                        Text(formatCountdown(toSuhoorEnd),
                            style = MaterialTheme.typography.headlineMedium,
                            color = MaterialTheme.colorScheme.onSecondaryContainer)
                        Text("الفجر ${tf.format(fastEnd)}",
                            style = MaterialTheme.typography.bodyMedium,
                            color = MaterialTheme.colorScheme.onSecondaryContainer.copy(alpha = 0.85f))
                    }
                }

                Spacer(Modifier.height(16.dp))
                // Day summary row
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    // Each column has a weight of 1f, so the Fajr and Maghrib columns split the
                    // row width equally.
                    Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
                        Text("الفجر", style = MaterialTheme.typography.labelMedium)
                        Text(tf.format(fajr), style = MaterialTheme.typography.titleMedium)
                    }
                    Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
                        Text("المغرب", style = MaterialTheme.typography.labelMedium)
                        Text(tf.format(maghrib), style = MaterialTheme.typography.titleMedium)
                    }
                }

                Spacer(Modifier.height(20.dp))
                Text("ملاحظة", style = MaterialTheme.typography.titleMedium)
                Text("المواقيت فلكية على إحداثيات مدينتك، والسحور ينتهي عند الفجر. راجع تقويم مسجدك لو فيه فرق دقيقة أو دقيقتين.",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        }
    }
}

/**
 * Hours are the whole-hour total and are not reduced modulo 24, while minutes and seconds are the
 * remainder modulo 60. For example, 1h 5m 7s gives 1, 05 and 07, which become "1:05:07" after
 * passing through `Arabic.toArabicDigits`.
 */
internal fun formatCountdown(d: Duration): String {
    val total = d.toHours()
    val mins = (d.toMinutes() % 60)
    // `d.seconds` is the duration's total seconds, so `% 60` leaves only the seconds within the
    // current minute.
    val secs = (d.seconds % 60)
    val h = Arabic.toArabicDigits(total.toInt())
    // `Locale.US` ensures "%02d" pads with ASCII digits before they are handed to
    // `Arabic.toArabicDigits`.
    val m = Arabic.toArabicDigits(String.format(Locale.US, "%02d", mins))
    val s = Arabic.toArabicDigits(String.format(Locale.US, "%02d", secs))
    return "$h:$m:$s"
}
