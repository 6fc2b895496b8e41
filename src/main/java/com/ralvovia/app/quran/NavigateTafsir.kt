/*
 * Navigates to tafsir/{sura}/{aya}, so sura 2, aya 255 gives tafsir/2/255, then clears the
 * selection.
 */
package com.ralvovia.app.quran

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.ralvovia.app.data.Aya

internal class NavigateTafsir(private val nav: NavHostController, private val aya: Aya, private val selected: MutableState<Aya?>) : () -> Unit {
    override fun invoke() {
        nav.navigate("tafsir/${aya.sura}/${aya.aya}"); selected.value = null
    }
}
