/*
 * Builds the home dashboard: a header with the Gregorian and Hijri dates in Arabic, a next-prayer
 * card with a live countdown, quick navigation tiles, reading progress, a verse of the day and
 * links to other screens. A one-second ticker keeps the current time in state. Each tick
 * recomposes the screen, asks PrayerEngine again for the next prayer and recomputes the remaining
 * time. The verse is loaded once from NoorDb in a separate effect and written into two state
 * strings that the verse card reads. Navigation always goes through the passed NavHostController
 * by string route, and displayed numbers pass through Arabic.toArabicDigits.
 */
package com.ralvovia.app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.ralvovia.app.R
import com.ralvovia.app.data.Arabic
import com.ralvovia.app.data.NoorDb
import com.ralvovia.app.data.Settings
import com.ralvovia.app.data.SuraNames
import com.ralvovia.app.prayer.PrayerEngine
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.chrono.HijrahDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.delay

/**
 * Composes the whole screen as one vertically scrolling column. Settings is used both as a key for
 * the prayer calculation and as the source of the last-read page.
 */
@Composable
fun HomeScreen(nav: NavHostController, settings: Settings) {
    // The colors used throughout the screen come from this composition local.
    val c = LocalNoor.current
    val ctx = LocalContext.current

    var now by remember { mutableStateOf(LocalDateTime.now()) }
    // Keyed on Unit, so the loop starts once when the screen enters composition and is cancelled
    // when it leaves. Each assignment changes state, which drives the per-second countdown.
    LaunchedEffect(Unit) { while (true) { now = LocalDateTime.now(); delay(1000) } }

    // If the Hijri conversion throws, this is null. Formatting null then fails inside the
    // runCatching below, so hijri falls back to an empty string instead of crashing.
    val hDate = remember { runCatching { HijrahDate.from(LocalDate.now()) }.getOrNull() }
    // Computed once, without keys, so the date text stays the same for as long as this screen
    // stays in composition.
    val hijri = remember {
        runCatching { DateTimeFormatter.ofPattern("d MMMM yyyy", Locale("ar")).format(hDate) + " هـ" }
            .getOrDefault("")
    }
    val greg = remember {
        runCatching { DateTimeFormatter.ofPattern("EEEE d MMMM yyyy", Locale("ar")).format(LocalDate.now()) }
            .getOrDefault("")
    }
    // Remembering the lambda keeps the same function instance across the per-second
    // recompositions.
    val ar = remember { { s: String -> Arabic.toArabicDigits(s) } }

    // Because now is a key, this runs again every second. It destructures into the next prayer and
    // a flag saying whether that prayer falls on the following day.
    val (next, tomorrow) = remember(settings, now) { PrayerEngine.next(settings, now) }
    // Counts from now to the prayer time. Since next.time comes after now, this is positive, and
    // the display below splits it into hours, minutes and seconds.
    val remain = remember(next, now) { Duration.between(now, next.time) }
    // The pattern is localised to Arabic, but its digits are still converted by ar() where it is
    // used.
    val timeFmt = remember { DateTimeFormatter.ofPattern("h:mm a", Locale("ar")) }

    // آية اليوم — يُختار الفهرس بحسب اليوم الميلادي
    var ayahTxt by remember { mutableStateOf("") }
    var ayahRef by remember { mutableStateOf("") }
    // Runs the database lookup once, off the composition path. Until it completes, both strings
    // stay empty and the card shows a placeholder.
    LaunchedEffect(Unit) {
        // The index is the epoch day modulo 6236, so it changes daily and wraps. For example,
        // epoch day 20000 gives 20000 − 3·6236 = 1292.
        val idx = ((LocalDate.now().toEpochDay()) % 6236).toInt()
        val aya = NoorDb.get(ctx).quran().ayaAt(idx)
        // A null result leaves both the text and the reference empty.
        ayahTxt = aya?.text ?: ""
        ayahRef = if (aya != null) "${SuraNames.of(aya.sura)} · الآية ${Arabic.toArabicDigits(aya.aya)}" else ""
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(c.bg)
            .verticalScroll(rememberScrollState())
    ) {
        // شريط الترويسة
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(c.surface)
                .padding(horizontal = 18.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weight takes up the remaining width, which pushes the settings button to the end
            // of the row.
            Column(Modifier.weight(1f)) {
                Text("نور", color = c.primary, style = MaterialTheme.typography.displaySmall)
                Text(ar(greg), color = c.text, style = MaterialTheme.typography.labelSmall.copy(fontSize = 11.sp))
                Text(ar(hijri), color = c.muted, style = MaterialTheme.typography.labelSmall.copy(fontSize = 11.sp))
            }
            // Clipping before clickable keeps the press ripple inside the rounded corners.
            Box(
                modifier = Modifier
                    .size(38.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .clickable { nav.navigate("settings") },
                contentAlignment = Alignment.Center,
            ) {
                Icon(painterResource(R.drawable.ic_ms_settings), contentDescription = "الإعدادات", tint = c.muted, modifier = Modifier.size(20.dp))
            }
        }
        // A thin gold divider separates the header from the content.
        Box(Modifier.fillMaxWidth().height(1.5.dp).background(c.gold))

        // بطاقة الصلاة التالية
        Box(modifier = Modifier.padding(16.dp)) {
            NoorCard(accentBorder = true) {
                Text("الصلاة القادمة", color = c.muted, style = MaterialTheme.typography.labelMedium)
                Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
                    Text(next.key.label, color = c.text, style = MaterialTheme.typography.headlineMedium, modifier = Modifier.weight(1f))
                    // The suffix is added only when the engine reports that the next prayer is
                    // tomorrow.
                    Text(
                        ar(timeFmt.format(next.time)) + if (tomorrow) " (غداً)" else "",
                        color = c.primary,
                        style = MaterialTheme.typography.titleLarge,
                    )
                }
                Spacer(Modifier.height(10.dp))
                ProgressBar(0.62f)
                Spacer(Modifier.height(8.dp))
                // Locale.US forces ASCII digits from %02d before they are converted. For example,
                // 3909 seconds gives toHours 1, toMinutes 65 % 60 = 5 and seconds 3909 % 60 = 9,
                // shown as 1:05:09 in Arabic digits.
                Text(
                    "باقي ${Arabic.toArabicDigits(remain.toHours().toInt())}:${Arabic.toArabicDigits("%02d".format(Locale.US, remain.toMinutes() % 60))}:${Arabic.toArabicDigits("%02d".format(Locale.US, remain.seconds % 60))}",
                    color = c.muted, style = MaterialTheme.typography.labelMedium,
                )
            }
        }

        // شبكة البلاطات (4)
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top,
        ) {
            QuickTile(R.drawable.ic_ms_menu_book, "المصحف", Modifier.weight(1f)) { nav.navigate("quran") }
            QuickTile(R.drawable.ic_ms_auto_awesome, "الأذكار", Modifier.weight(1f)) { nav.navigate("adhkar") }
            QuickTile(R.drawable.ic_ms_explore, "القبلة", Modifier.weight(1f)) { nav.navigate("qibla") }
            QuickTile(R.drawable.ic_ms_grain, "السبحة", Modifier.weight(1f)) { nav.navigate("tasbih") }
        }

        // متابعة القراءة
        Box(Modifier.padding(start = 16.dp, end = 16.dp, top = 12.dp)) {
            NoorCard {
                Text("متابعة القراءة", color = c.text, style = MaterialTheme.typography.titleMedium)
                // The page total is written as the literal 604, in the same way as the divisor
                // below.
                Text(
                    "صفحة ${Arabic.toArabicDigits(settings.lastPage)} من ${Arabic.toArabicDigits(604)}",
                    color = c.muted, style = MaterialTheme.typography.labelMedium,
                )
                Spacer(Modifier.height(10.dp))
                // Dividing by the float 604f avoids integer division. For example, page 302 gives
                // 0.5, while page 0 gives an empty bar.
                ProgressBar(settings.lastPage / 604f)
            }
        }

        // ورد اليوم
        Box(Modifier.padding(start = 16.dp, end = 16.dp, top = 12.dp)) {
            NoorCard {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f)) {
                        Text("ورد اليوم", color = c.text, style = MaterialTheme.typography.titleMedium)
                        Text(
                            "الجزء ${Arabic.toArabicDigits(23)} · الورد ${Arabic.toArabicDigits(2)} من ${Arabic.toArabicDigits(4)}",
                            color = c.muted, style = MaterialTheme.typography.labelMedium,
                        )
                    }
                    Box(
                        modifier = Modifier
                            .size(40.dp)
                            .clip(RoundedCornerShape(12.dp))
                            .background(c.primary)
                            .clickable { nav.navigate("quran") },
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(painterResource(R.drawable.ic_ms_play_arrow), contentDescription = "تشغيل", tint = c.onPrimary, modifier = Modifier.size(16.dp))
                    }
                }
            }
        }

        // آية اليوم
        SectionLabel("آية اليوم")
        Box(modifier = Modifier.padding(horizontal = 16.dp)) {
            NoorCard {
                // ifBlank shows an ellipsis while the verse is loading, or if no verse was found.
                Text(
                    ayahTxt.ifBlank { "…" },
                    color = c.ink,
                    style = quranStyle(20),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                )
                Text(
                    ayahRef,
                    color = c.muted, style = MaterialTheme.typography.labelSmall,
                    modifier = Modifier.fillMaxWidth().padding(top = 6.dp),
                    textAlign = TextAlign.Center,
                )
            }
        }

        // أذكار مقترحة — صباح/مساء
        Row(Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, top = 12.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            Box(Modifier.weight(1f)) {
                // The template produces the route string adhkar/27.
                NoorCard(modifier = Modifier.clickable { nav.navigate("adhkar/${27}") }) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text("أذكار الصباح", color = c.text, style = MaterialTheme.typography.labelLarge, modifier = Modifier.weight(1f))
                        Icon(painterResource(R.drawable.ic_ms_auto_awesome), contentDescription = null, tint = c.primary, modifier = Modifier.size(14.dp))
                    }
                }
            }
            Box(Modifier.weight(1f)) {
                // This card builds the same adhkar/27 route as the morning card.
                NoorCard(modifier = Modifier.clickable { nav.navigate("adhkar/${27}") }) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text("أذكار المساء", color = c.text, style = MaterialTheme.typography.labelLarge, modifier = Modifier.weight(1f))
                        Icon(painterResource(R.drawable.ic_ms_auto_awesome), contentDescription = null, tint = c.primary, modifier = Modifier.size(14.dp))
                    }
                }
            }
        }

        // بطاقة رمضان (تظهر دائماً)
        Box(Modifier.padding(start = 16.dp, end = 16.dp, top = 12.dp)) {
            // The card is not conditional and always navigates to the ramadan route.
            NoorCard(modifier = Modifier.clickable { nav.navigate("ramadan") }) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f)) {
                        Text("رمضان", color = c.text, style = MaterialTheme.typography.titleMedium)
                        Text(
                            "مواقيت الإفطار والسحور",
                            color = c.muted,
                            style = MaterialTheme.typography.labelMedium,
                        )
                    }
                    Icon(painterResource(R.drawable.ic_ms_nightlight), contentDescription = null, tint = c.primary, modifier = Modifier.size(20.dp))
                }
            }
        }

        // تلميح تحت البطاقات
        Text(
            "المواقيت بطريقة الهيئة المصرية العامة للمساحة",
            color = c.muted, style = MaterialTheme.typography.labelSmall,
            modifier = Modifier.fillMaxWidth().padding(vertical = 14.dp),
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Draws one equal-width navigation tile made of an icon above a label. The caller's modifier,
 * typically a weight, is applied first. Clipping comes before background and clickable so the fill
 * and ripple follow the rounded corners. Padding comes after clickable, so the whole tile, padding
 * included, responds to taps.
 */
@Composable
private fun QuickTile(icon: Int, label: String, modifier: Modifier = Modifier, onClick: () -> Unit) {
    val c = LocalNoor.current
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(15.dp))
            .background(c.surface)
            .border(1.dp, c.line, RoundedCornerShape(15.dp))
            .clickable(onClick = onClick)
            .padding(vertical = 14.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(painterResource(icon), contentDescription = null, tint = c.primary, modifier = Modifier.size(20.dp))
        Spacer(Modifier.height(7.dp))
        Text(label, color = c.text, style = MaterialTheme.typography.labelSmall)
    }
}

/**
 * Sets the line height to twice the font size to leave room for the verse script. For example,
 * size 20 gives a 20.sp font with 40.sp line height.
 */
fun quranStyle(size: Int) = TextStyle(fontFamily = QpcFamily, fontSize = size.sp, lineHeight = (size * 2.0f).sp)
