/*
 * Shows today's prayer times with a live countdown to the next one, and lets the user toggle the
 * adhan, pick a city and pick a calculation method. A once-per-second clock in composition state
 * drives everything: the day's schedule, the next slot and the remaining duration are all derived
 * from it and from the Settings passed in. Changes are written through Prefs on a coroutine. The
 * screen relies on a fresh Settings arriving as a parameter to redraw with the new values. The
 * adhan, city and method changes also ask AdhanScheduler to rebuild its alarms from Prefs.
 */
package com.ralvovia.app.prayer

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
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
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.ralvovia.app.data.Prefs
import com.ralvovia.app.data.Settings
import com.ralvovia.app.ui.LocalNoor
import com.ralvovia.app.ui.NoorCard
import com.ralvovia.app.ui.NoorTopBar
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.compose.ui.text.font.FontWeight
import com.ralvovia.app.data.Arabic
import com.ralvovia.app.ramadan.formatCountdown
import com.ralvovia.app.ui.NoorColors
import java.time.Duration
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

// مدن جاهزة للاختيار: الاسم وخط العرض وخط الطول
private val cities = listOf(
    Triple("القاهرة", 30.0444f, 31.2357f),
    Triple("الإسكندرية", 31.2001f, 29.9187f),
    Triple("الجيزة", 30.0131f, 31.2089f),
    Triple("الرياض", 24.7136f, 46.6753f),
    Triple("مكة المكرمة", 21.3891f, 39.8579f),
    Triple("المدينة المنورة", 24.5247f, 39.5692f),
    Triple("دبي", 25.2048f, 55.2708f),
    Triple("عمّان", 31.9539f, 35.9106f),
    Triple("الخرطوم", 15.5007f, 32.5599f),
    Triple("الدار البيضاء", 33.5731f, -7.5898f),
    Triple("إستانبول", 41.0082f, 28.9784f),
    Triple("لندن", 51.5072f, -0.1276f),
)

/**
 * Turns a stored method key into its short Arabic label. Any key not listed, including "egyptian"
 * from the picker below, falls through to the Egyptian authority label, so an unknown or empty key
 * still shows something.
 */
internal fun methodLabel(k: String) = when (k) {
    "mwl" -> "رابطة العالم الإسلامى"; "umm" -> "أم القرى"
    "karachi" -> "كراتشى"; "isna" -> "أمريكا الشمالية"; else -> "الهيئة المصرية"
}

@Composable
fun PrayerScreen(nav: NavHostController, settings: Settings, prefs: Prefs) {
    val c = LocalNoor.current
    val scope = rememberCoroutineScope()
    // ساعة حيّة (تحدّث العداد كل ثانية)
    var now by remember { mutableStateOf(LocalDateTime.now()) }
    // The keyed-on-Unit effect starts once and is cancelled when PrayerScreen leaves composition,
    // which ends the loop. Each write to now triggers a recomposition, so the countdown ticks
    // every second.
    LaunchedEffect(Unit) { while (true) { now = LocalDateTime.now(); delay(1000) } }

    // Deriving the date from the ticking clock lets the schedule roll over at midnight without any
    // extra trigger.
    val today = now.toLocalDate()
    // Keyed on settings and the date, not on now, so the day's times are computed once per day or
    // per settings change rather than every second.
    val times = remember(settings, today) { PrayerEngine.times(settings, today) }  // يُعاد حسابها عند تغيّر الإعداد
    // Keyed on now, so this runs on every tick. It returns the upcoming slot together with a flag
    // for whether that slot falls on the following day.
    val (nextSlot, tomorrow) = remember(settings, now) { PrayerEngine.next(settings, now) }
    // Recomputed each second from the same now used for nextSlot. The two values therefore always
    // describe the same instant.
    val remaining = remember(nextSlot, now) { Duration.between(now, nextSlot.time) }
    // Built once with a 12-hour pattern and an Arabic locale. The same instance is passed to both
    // the countdown card and every row.
    val fmt = remember { DateTimeFormatter.ofPattern("h:mm a", Locale("ar")) }

    val showCityState = remember { mutableStateOf(false) }
    val showCityPicker by showCityState
    val showMethodState = remember { mutableStateOf(false) }
    val showMethodPicker by showMethodState

    Scaffold(containerColor = c.bg) { pad ->
        Column(Modifier.padding(pad).fillMaxSize()) {
            NoorTopBar("المواقيت والأذان", settings.city, { nav.popBackStack() })
            Column(
                Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(14.dp),
            ) {
                // لوحة العدّ التنازلى للصلاة القادمة
                NoorCard(accentBorder = true) {
                    // PrayerCountdown receives the tomorrow flag, so it can tell a slot later
                    // today apart from tomorrow's first slot.
                    PrayerCountdown(c, remaining, nextSlot, tomorrow, fmt)
                }

                Spacer(Modifier.height(14.dp))
                times.forEach { t ->
                    val isNext = t.key == nextSlot.key && !tomorrow
                    // Arguments are positional here: modifier, then shape, then container color.
                    // The next row gets surface2, a thicker border and the gold line color.
                    Surface(
                        Modifier.fillMaxWidth().padding(vertical = 3.dp),
                        RoundedCornerShape(12.dp),
                        if (isNext) c.surface2 else c.surface,
                        border = BorderStroke(if (isNext) 1.5.dp else 1.dp, if (isNext) c.gold else c.line),
                    ) {
                        PrayerSlotRow(t, c, fmt, isNext)
                    }
                }

                Spacer(Modifier.height(16.dp))
                // مفتاح تشغيل الأذان
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Text("تشغيل الأذان", Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
                    Switch(
                        checked = settings.adhanEnabled,
                        onCheckedChange = { on ->
                            scope.launch {
                                // Awaited before the reschedule call in the same coroutine, so the
                                // alarms are rebuilt only after the new toggle value has been
                                // stored.
                                prefs.setAdhanEnabled(on)
                                AdhanScheduler.scheduleAll(nav.context)
                            }
                        },
                    )
                }
                Spacer(Modifier.height(8.dp))
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Text("التنبيه", Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
                    Text("إشعار واهتزاز", style = MaterialTheme.typography.bodyMedium)
                }

                Spacer(Modifier.height(8.dp))
                // المدينة
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Text("المدينة", Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
                    TextButton(onClick = ShowCityOnClick(showCityState)) { CityLabel(settings)(this) }
                }
                // طريقة الحساب
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Text("طريقة الحساب", Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
                    TextButton(onClick = ShowMethodOnClick(showMethodState)) { MethodLabel(settings)(this) }
                }
                Spacer(Modifier.height(12.dp))
                // Coordinates are printed as the raw Float values from Settings, with no rounding
                // or formatting.
                Text(
                    "المواقيت محسوبة فلكياً على إحداثيات ${settings.city}" +
                        " (${settings.latitude}، ${settings.longitude}) بطريقة ${methodLabel(settings.calcMethod)}. " +
                        "راجع مسجدك فى الفروق الدقيقة.",
                    color = c.muted,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }

    // The dialogs sit outside the Scaffold and appear purely from local boolean state. That state
    // survives recomposition through remember but not leaving the screen.
    if (showCityPicker) {
        AlertDialog(
            onDismissRequest = HideCityOnDismiss(showCityState),
            confirmButton = { TextButton(onClick = HideCityOnDismiss(showCityState)) { Text("إغلاق") } },
            title = { Text("اختر مدينة") },
            text = {
                Column(Modifier.verticalScroll(rememberScrollState())) {
                    cities.forEach { (name, lat, lng) ->
                        Row(
                            Modifier.fillMaxWidth()
                                // Saves the city and its coordinates together, then re-arms the alarms;
                                // the dialog closes at once without waiting for the save.
                                .clickable(onClick = SaveLocationAndHideCity(scope, prefs, lat, lng, name, nav, showCityState))
                                .padding(vertical = 12.dp),
                        ) { Text(name, style = MaterialTheme.typography.bodyLarge) }
                    }
                }
            },
        )
    }

    if (showMethodPicker) {
        // These keys must match the ones methodLabel recognises. Any key it does not list shows
        // the Egyptian label.
        val options = listOf(
            "egyptian" to "الهيئة المصرية العامة للمساحة",
            "mwl" to "رابطة العالم الإسلامى",
            "umm" to "أم القرى",
            "karachi" to "جامعة العلوم الإسلامية بكراتشى",
            "isna" to "أمريكا الشمالية",
        )
        AlertDialog(
            onDismissRequest = HideMethodOnDismiss(showMethodState),
            confirmButton = { TextButton(onClick = HideMethodOnDismiss(showMethodState)) { Text("إغلاق") } },
            title = { Text("طريقة الحساب") },
            text = {
                Column {
                    options.forEach { (k, label) ->
                        Row(
                            Modifier.fillMaxWidth()
                                .clickable(onClick = SaveMethodAndHideMethod(scope, prefs, k, showMethodState, nav))
                                .padding(vertical = 12.dp),
                        ) { Text(label) }
                    }
                }
            },
        )
    }
}

/** The countdown card: the next prayer, its time (marked when it is tomorrow) and the time left. */
@Composable
internal fun PrayerCountdown(c: NoorColors, remaining: Duration, next: PrayerSlot, tomorrow: Boolean, fmt: DateTimeFormatter) {
    Column(Modifier.fillMaxWidth().padding(18.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text("الصلاة القادمة", color = c.muted, style = MaterialTheme.typography.labelLarge)
        Text(next.key.label, color = c.gold, style = MaterialTheme.typography.headlineMedium)
        Text(Arabic.toArabicDigits(next.time.format(fmt)) + if (tomorrow) " · غدًا" else "", color = c.text)
        Text(formatCountdown(remaining.coerceAtLeast(Duration.ZERO)),
            color = c.primary, style = MaterialTheme.typography.displaySmall)
    }
}

/** One prayer row: its name and time, bold when it is the next one. */
@Composable
internal fun PrayerSlotRow(slot: PrayerSlot, c: NoorColors, fmt: DateTimeFormatter, isNext: Boolean) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(slot.key.label, Modifier.weight(1f), color = if (isNext) c.gold else c.text,
            fontWeight = if (isNext) FontWeight.Bold else FontWeight.Normal)
        Text(Arabic.toArabicDigits(slot.time.format(fmt)), color = c.text,
            fontWeight = if (isNext) FontWeight.Bold else FontWeight.Normal)
    }
}
