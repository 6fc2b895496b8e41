/*
 * A callable that navigates the held NavHostController to the "quran" route each time it is
 * invoked.
 */
package com.ralvovia.app.ui

import androidx.navigation.NavHostController

internal class HomeScreenQuranNav(private val nav: NavHostController) : () -> Unit {
    override fun invoke() {
        nav.navigate("quran")
    }
}
