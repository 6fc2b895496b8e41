/*
 * Click handler that pops the navigation back stack by one entry.
 */
package com.ralvovia.app.adhkar

import androidx.navigation.NavHostController

internal class PopBackAction(private val nav: NavHostController) : () -> Unit {
    override fun invoke() { nav.popBackStack() }
}
