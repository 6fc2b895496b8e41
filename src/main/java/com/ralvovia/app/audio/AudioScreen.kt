/*
 * Plays one sura from the chosen reciter's server with Android's MediaPlayer: play and pause, a
 * progress bar and the elapsed time. With "Wi-Fi only" on and no Wi-Fi, it refuses to stream and
 * says so. The player is prepared on the first play and released when the screen leaves.
 */
package com.ralvovia.app.audio

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.ralvovia.app.data.Arabic
import com.ralvovia.app.data.Prefs
import com.ralvovia.app.data.Settings
import com.ralvovia.app.ui.LocalNoor
import com.ralvovia.app.ui.NoorCard
import com.ralvovia.app.ui.NoorTopBar
import kotlinx.coroutines.delay

/**
 * The click handler either pauses or calls play(), and the MediaPlayer listeners set up in play()
 * update the prepared, playing, position, duration and message state that drives the progress bar,
 * the time and the button label.
 */
@Composable
fun AudioScreen(nav: NavHostController, sura: Int, name: String, settings: Settings, prefs: Prefs) {
    val ctx = LocalContext.current
    val c = LocalNoor.current
    val reciter = Reciters.byId(settings.reciter)
    // Remembered, so one player serves every recomposition of this screen until it is released on
    // dispose.
    val player = remember { MediaPlayer() }
    var prepared by remember { mutableStateOf(false) }
    var playing by remember { mutableStateOf(false) }
    var message by remember { mutableStateOf("") }
    var position by remember { mutableIntStateOf(0) }
    var duration by remember { mutableIntStateOf(0) }

    // Keyed on Unit, so it releases the player only when the screen leaves composition, not on
    // recomposition.
    DisposableEffect(Unit) { onDispose { player.release() } }
    // While playing, the position is read twice a second.
    LaunchedEffect(playing) {
        // Changing playing cancels and restarts this effect, so a pause or completion ends the
        // loop.
        while (playing) { position = player.currentPosition; delay(500) }
    }

    fun play() {
        // When the Wi-Fi rule blocks playback, nothing on the player is touched.
        if (settings.wifiOnlyAudio && !onWifi(ctx)) {
            message = "الاستماع عبر الواي فاي فقط: اتصل بشبكة واي فاي أو أوقف الخيار من الإعدادات."
            return
        }
        message = ""
        // Once prepared, start() resumes from the paused position; after completion it starts over
        // from the beginning.
        if (prepared) { player.start(); playing = true; return }
        // Any exception thrown during setup, such as from setDataSource, shows the error text and
        // leaves prepared false.
        runCatching {
            player.setAudioAttributes(AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build())
            player.setDataSource(Reciters.url(reciter, sura))
            // Preparation finishes asynchronously; only then is the duration known and playback
            // started, which also clears the loading text.
            player.setOnPreparedListener { prepared = true; duration = it.duration; it.start(); playing = true; message = "" }
            // Setting the position to the duration leaves the bar full and the time reading, for
            // example, ٣:٠٠ / ٣:٠٠.
            player.setOnCompletionListener { playing = false; position = duration }
            // Returning true marks the error as handled, so the completion listener is not called
            // as well.
            player.setOnErrorListener { _, _, _ -> playing = false; message = "تعذّر تشغيل التلاوة."; true }
            player.prepareAsync()
            // Set after prepareAsync returns; the prepared listener clears it.
            message = "جاري التحميل…"
        }.onFailure { message = "تعذّر تشغيل التلاوة." }
    }

    Scaffold(containerColor = c.bg) { pad ->
        Column(Modifier.padding(pad).fillMaxSize()) {
            NoorTopBar("سورة $name", reciter.name, { nav.popBackStack() })
            Column(Modifier.fillMaxSize().padding(20.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                NoorCard {
                    // Before preparation the duration is 0, so the bar shows 0 instead of dividing
                    // by zero; at 90000 of 180000 ms it shows 0.5.
                    LinearProgressIndicator(
                        progress = { if (duration > 0) position.toFloat() / duration else 0f },
                        modifier = Modifier.fillMaxWidth(),
                    )
                    Spacer(Modifier.height(8.dp))
                    // For example, 125000 ms reads as ٢:٠٥.
                    Text("${clock(position)} / ${clock(duration)}", color = c.muted, style = MaterialTheme.typography.labelMedium)
                }
                Spacer(Modifier.height(20.dp))
                // A pause keeps prepared true, so the next tap resumes instead of loading again.
                Box(
                    Modifier.clip(RoundedCornerShape(28.dp)).background(c.primary)
                        .clickable { if (playing) { player.pause(); playing = false } else play() }
                        .padding(horizontal = 36.dp, vertical = 14.dp),
                ) { Text(if (playing) "إيقاف مؤقت" else "تشغيل", color = c.onPrimary, style = MaterialTheme.typography.titleMedium) }
                if (message.isNotEmpty()) {
                    Spacer(Modifier.height(14.dp))
                    Text(message, color = c.text, style = MaterialTheme.typography.bodyMedium)
                }
            }
        }
    }
}

/** Whether the active network runs over Wi-Fi. */
private fun onWifi(ctx: Context): Boolean {
    // Without a connectivity service this reports no Wi-Fi, so the Wi-Fi-only rule blocks
    // streaming.
    val cm = ctx.getSystemService(ConnectivityManager::class.java) ?: return false
    // With no active network the capabilities are null and the result is false.
    return cm.getNetworkCapabilities(cm.activeNetwork)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
}

/** Milliseconds as m:ss in Arabic-Indic digits. */
private fun clock(ms: Int): String = Arabic.toArabicDigits("%d:%02d".format(ms / 60000, ms / 1000 % 60))
