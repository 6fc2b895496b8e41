/*
 * Back callback for the search screen; pops the current back-stack entry.
 */
package com.ralvovia.app

import androidx.navigation.NavHostController

internal class NoorAppSearchBack(private val nav: NavHostController) : () -> Unit {
    override fun invoke() { nav.popBackStack() }
}
