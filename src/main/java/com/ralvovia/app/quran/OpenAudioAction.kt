/*
 * Click action that opens the audio screen for the sura of the page the pager currently shows,
 * passing that sura's URL-encoded name in the route.
 */
package com.ralvovia.app.quran

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import java.net.URLEncoder

internal class OpenAudioAction(
    private val pager: PagerState,
    private val nav: NavHostController,
    private val suras: MutableState<Map<Int, com.ralvovia.app.data.Sura>>,
    private val pageFirst: MutableState<com.ralvovia.app.data.Aya?>,
) : () -> Unit {
    override fun invoke() {
        // The route takes the sura of the page's first aya (sura 1 until the page has loaded).
        val sura = pageFirst.value?.sura ?: 1
        nav.navigate(
            "audio/$sura/" + URLEncoder.encode(suras.value[sura]?.name ?: "", "UTF-8")
        )
    }
}
