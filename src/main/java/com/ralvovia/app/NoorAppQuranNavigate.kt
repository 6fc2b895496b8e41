/*
 * Opens the Quran route for the chosen surah number, for example quran/2.
 */
package com.ralvovia.app

import androidx.navigation.NavHostController

internal class NoorAppQuranNavigate(private val nav: NavHostController) : (Int) -> Unit {
    override fun invoke(surah: Int) { nav.navigate("quran/$surah") }
}
