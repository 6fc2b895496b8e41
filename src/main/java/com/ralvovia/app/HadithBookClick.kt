/*
 * Click callback that pushes the list route of the hadith book with the given slug.
 */
package com.ralvovia.app

import androidx.navigation.NavHostController

class HadithBookClick(
    private val nav: NavHostController
) : (String) -> Unit {
    override fun invoke(slug: String) { nav.navigate("hadith/book/$slug") }
}
