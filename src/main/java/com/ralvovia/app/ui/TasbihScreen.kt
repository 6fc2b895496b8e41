/*
 * Shows a prayer-bead counter screen where each tap on a large circle adds one to a daily count
 * and a lifetime total. The daily count resets when the stored date is not today. Both counts are
 * saved through Prefs after every tap and after a reset. The chosen phrase and the target of 33,
 * 99 or 100 live only in composition state and are never saved. Each tap gives a short vibration,
 * and a longer one when the daily count reaches a multiple of the target.
 */
package com.ralvovia.app.ui

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.ralvovia.app.data.Arabic
import com.ralvovia.app.data.Prefs
import com.ralvovia.app.data.Settings
import java.time.LocalDate
import kotlinx.coroutines.launch

// The phrases are Tasbih2's list: the first three fill the top selector row, the rest the second.

@Composable
fun TasbihScreen(nav: NavHostController, settings: Settings, prefs: Prefs) {
    val context = LocalContext.current
    val c = LocalNoor.current
    val scope = rememberCoroutineScope()
    // Computed once, when the screen is first composed, as an ISO date such as 2024-05-01. Every
    // later save and comparison in this screen uses that same value.
    val today = remember { LocalDate.now().toString() }
    var total by remember { mutableIntStateOf(settings.tasbihTotal) }
    // The stored daily count carries over only when it was saved on today's date. Otherwise the
    // day starts again at 0, while the total still carries over.
    var daily by remember { mutableIntStateOf(if (settings.tasbihDay == today) settings.tasbihToday else 0) }
    // Starts at 33 every time the screen opens, because the chosen target is never written to
    // Prefs.
    var target by remember { mutableIntStateOf(33) }
    var phrase by remember { mutableStateOf(phrases[0]) }
    // The safe cast yields null when the service is missing or is not a Vibrator. Taps then simply
    // do not vibrate.
    val vibrator = remember { context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator }

    fun persist() = scope.launch { prefs.setTasbih(total, daily, today) }

    fun bump() {
        total += 1; daily += 1
        // With a target of 33, a daily count of 33 or 66 gives a 90 ms pulse and 34 gives a 16 ms
        // pulse. The target is always 33, 99 or 100, so the modulo never divides by zero.
        // runCatching swallows any exception the vibrate call throws.
        runCatching { vibrator?.vibrate(VibrationEffect.createOneShot(if (daily % target == 0) 90 else 16, VibrationEffect.DEFAULT_AMPLITUDE)) }
        persist()
    }

    Scaffold(containerColor = c.bg) { pad ->
        Column(Modifier.fillMaxSize().padding(pad)) {
            // The subtitle shows both counts, while the big circle shows only the daily one.
            NoorTopBar("السبحة", "اليوم ${Arabic.toArabicDigits(daily)} · الإجمالي ${Arabic.toArabicDigits(total)}", onBack = { nav.popBackStack() }) {
                // Clears the daily count and the total together, then saves them. Nothing asks the
                // user to confirm first.
                TextButton(onClick = { total = 0; daily = 0; persist() }) { Text("تصفير", color = c.muted) }
            }
            Column(Modifier.fillMaxSize().padding(18.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                // phrase selector
                val row1 = phrases.take(3); val row2 = phrases.drop(3)
                // Each weight(1f) cell takes an equal share of the row width. maxLines = 1 cuts
                // off a phrase that is too long for its cell.
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.Top) {
                    row1.forEach { p ->
                        Box(Modifier.weight(1f).clip(RoundedCornerShape(10.dp)).background(if (phrase == p) c.primary else c.surface2)
                            .clickable { phrase = p }.padding(vertical = 8.dp), contentAlignment = Alignment.Center) {
                            Text(p, color = if (phrase == p) c.onPrimary else c.text, maxLines = 1, style = MaterialTheme.typography.labelSmall)
                        }
                    }
                }
                Spacer(Modifier.height(8.dp))
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.Top) {
                    row2.forEach { p ->
                        Box(Modifier.weight(1f).clip(RoundedCornerShape(10.dp)).background(if (phrase == p) c.primary else c.surface2)
                            .clickable { phrase = p }.padding(vertical = 8.dp), contentAlignment = Alignment.Center) {
                            Text(p, color = if (phrase == p) c.onPrimary else c.text, maxLines = 1, style = MaterialTheme.typography.labelSmall)
                        }
                    }
                }
                Spacer(Modifier.height(28.dp))
                // tap circle with the daily count
                Box(Modifier.size(250.dp).clip(CircleShape).background(c.primary).clickable { bump() }, contentAlignment = Alignment.Center) {
                    // Drawn first, so the count text in the Column below sits on top of this ring.
                    // Being 20 dp smaller, the ring is inset 10 dp from the circle's edge.
                    Box(Modifier.size(230.dp).clip(CircleShape).border(1.5.dp, c.gold.copy(.7f), CircleShape))
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(Arabic.toArabicDigits(daily), color = c.onPrimary, fontSize = 66.sp, style = MaterialTheme.typography.displaySmall)
                        // Shows the current target next to the count. Changing the target does not
                        // reset or change the daily count.
                        Text("من ${Arabic.toArabicDigits(target)}", color = c.onPrimary.copy(.85f), style = MaterialTheme.typography.labelMedium)
                    }
                }
                Spacer(Modifier.height(20.dp))
                Text(phrase, color = c.text, style = MaterialTheme.typography.headlineSmall)
                Spacer(Modifier.height(18.dp))
                Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.Top) {
                    // Tapping a button changes only the displayed target and the count at which
                    // the long pulse fires.
                    listOf(33, 99, 100).forEach { n ->
                        Box(Modifier.clip(RoundedCornerShape(10.dp)).background(if (target == n) c.primary else c.surface)
                            .border(1.dp, c.line, RoundedCornerShape(10.dp)).clickable { target = n }.padding(horizontal = 20.dp, vertical = 10.dp), contentAlignment = Alignment.TopStart) {
                            Text(Arabic.toArabicDigits(n), color = if (target == n) c.onPrimary else c.text, style = MaterialTheme.typography.labelLarge)
                        }
                    }
                }
                Spacer(Modifier.height(18.dp))
                Text("اضغط الدائرة للتسبيح", color = c.muted, textAlign = TextAlign.Center, style = MaterialTheme.typography.labelSmall)
            }
        }
    }
}
