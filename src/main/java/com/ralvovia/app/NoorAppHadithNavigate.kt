/*
 * Opens a hadith by book slug and number, building a route of the form hadith/book/slug/num.
 */
package com.ralvovia.app

import androidx.navigation.NavHostController

internal class NoorAppHadithNavigate(private val nav: NavHostController) : (String, Int) -> Unit {
    override fun invoke(slug: String, num: Int) { nav.navigate("hadith/book/$slug/$num") }
}
