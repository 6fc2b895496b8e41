/*
 * Back callback that pops the top destination off the navigation stack.
 */
package com.ralvovia.app

import androidx.navigation.NavHostController

class HadithBackAction(
    private val nav: NavHostController
) : () -> Unit {
    override fun invoke() { nav.popBackStack() }
}
