/*
 * Opens the audio route for the selected aya's sura, then clears the selection.
 */
package com.ralvovia.app.quran

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.ralvovia.app.data.Aya
import com.ralvovia.app.data.Sura
import java.net.URLEncoder

internal class NavigateAudio(private val nav: NavHostController, private val aya: Aya, private val suras: MutableState<Map<Int, Sura>>, private val selected: MutableState<Aya?>) : () -> Unit {
    override fun invoke() {
        // Looks up the sura by aya.sura; if it is missing, n falls back to 1 and the name to an
        // empty string.
        val n = suras.value[aya.sura]?.n ?: 1
        val name = suras.value[aya.sura]?.name ?: ""
        // The name is URL-encoded in UTF-8, so a '/' in it cannot split the route into extra
        // segments.
        nav.navigate("audio/$n/${URLEncoder.encode(name, "UTF-8") }"); selected.value = null
    }
}
