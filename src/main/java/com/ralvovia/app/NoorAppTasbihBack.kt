/*
 * Back callback for the tasbih screen; pops the current back-stack entry.
 */
package com.ralvovia.app

import androidx.navigation.NavHostController

internal class NoorAppTasbihBack(private val nav: NavHostController) : () -> Unit {
    override fun invoke() { nav.popBackStack() }
}
