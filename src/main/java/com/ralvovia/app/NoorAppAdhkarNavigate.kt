/*
 * Opens the adhkar route for a topic id, for example adhkar/5.
 */
package com.ralvovia.app

import androidx.navigation.NavHostController

internal class NoorAppAdhkarNavigate(private val nav: NavHostController) : (Int) -> Unit {
    override fun invoke(topicId: Int) { nav.navigate("adhkar/$topicId") }
}
