/*
 * Function object that pops the top destination off the controller's back stack.
 */
package com.ralvovia.app

import androidx.navigation.NavHostController

class PopBackStackAction(private val nav: NavHostController) : () -> Unit {
    override operator fun invoke() {
        nav.popBackStack()
    }
}
