/*
 * Click action that opens the audio screen for the page the pager currently shows, passing a
 * shortened, URL-encoded title in the route.
 */
package com.ralvovia.app.quran

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import java.net.URLEncoder

internal class OpenAudioAction(
    private val pager: PagerState,
    private val nav: NavHostController,
    private val title: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // PagerState pages are zero-based while the route is one-based, so the first page is sent
        // as 1.
        val page = pager.currentPage + 1
        nav.navigate(
            "audio/$page/" + URLEncoder.encode(title.value.substringBefore(" · "), "UTF-8")
        )
    }
}
