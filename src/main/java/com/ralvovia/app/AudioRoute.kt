/*
 * Opens the audio screen for a sura number taken from the route, along with the sura's URL-encoded
 * name, the shared navigation controller, the settings and the prefs.
 */
package com.ralvovia.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ralvovia.app.audio.AudioScreen
import com.ralvovia.app.data.Prefs
import com.ralvovia.app.data.Settings
import java.net.URLDecoder

class AudioRoute(
    private val nav: NavHostController,
    private val settings: Settings,
    private val prefs: Prefs
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val sura = entry.arguments?.getString("sura")?.toIntOrNull() ?: 1
        // A missing or non-numeric sura becomes 1, and URL decoding turns a %20 in the name back
        // into a space.
        val name = URLDecoder.decode(entry.arguments?.getString("name") ?: "", "UTF-8")
        AudioScreen(nav, sura, name, settings, prefs)
    }
}
