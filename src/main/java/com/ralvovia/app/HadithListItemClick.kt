/*
 * Item callback that opens hadith n within the book named by the entry's slug, using bukhari when
 * there is no slug, just as HadithListRoute does.
 */
package com.ralvovia.app

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class HadithListItemClick(
    private val nav: NavHostController,
    private val entry: NavBackStackEntry
) : (Int) -> Unit {
    override fun invoke(n: Int) {
        nav.navigate("hadith/book/${entry.arguments?.getString("slug") ?: "bukhari"}/$n")
    }
}
