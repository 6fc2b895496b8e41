/*
 * Builds the app's root screen. It reads Settings from a Prefs flow, applies their theme and font
 * scale, and hosts NoorApp, the scaffold with its bottom bar and route graph. A launching intent
 * with a positive "reader" extra opens the Quran at that page. On Android 13 and later,
 * notification permission is requested when this content first composes. rtlAppContent wraps all of
 * it in a right-to-left layout direction.
 */
package com.ralvovia.app

import android.Manifest
import android.app.Activity
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import com.ralvovia.app.data.Prefs
import com.ralvovia.app.data.Settings
import com.ralvovia.app.ui.NoorTheme

internal val appContent: @Composable () -> Unit = {
    val ctx = LocalContext.current
    val prefs = remember { Prefs(ctx) }
    val settings by prefs.flow.collectAsState(initial = Settings())
    var openReader by remember { mutableStateOf(false) }
    var reader by remember { mutableIntStateOf(0) }

    // Widget deep-link → open the reader at the requested position.
    LaunchedEffect(Unit) {
        // Falls back to 0, so nothing opens, when the context is not an Activity or the intent has
        // no "reader" extra.
        val target = (ctx as? Activity)?.intent?.getIntExtra("reader", 0) ?: 0
        if (target > 0) {
            reader = target
            openReader = true
        }
    }

    // Android 13+: ask once for notification permission.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        val notifLauncher = rememberLauncherForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { }
        LaunchedEffect(Unit) {
            notifLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    NoorTheme(settings.theme, settings.uiFontSize / 16f) {
        NoorApp(settings, prefs, if (openReader) reader else 0)
    }
}

// Lays the whole app out right-to-left.
internal val rtlAppContent: @Composable () -> Unit = {
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl, content = appContent)
}
