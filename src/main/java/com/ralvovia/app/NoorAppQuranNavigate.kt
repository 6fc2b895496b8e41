/*
 * Opens the Quran route at the chosen page, for example quran/2.
 */
package com.ralvovia.app

import androidx.navigation.NavHostController

internal class NoorAppQuranNavigate(private val nav: NavHostController) : (Int) -> Unit {
    override fun invoke(page: Int) { nav.navigate("quran/$page") }
}
