/*
 * Function object used as the chapter screen's back action; it pops the back stack.
 */
package com.ralvovia.app

import androidx.navigation.NavHostController

class AdhkarChapterBackAction(private val nav: NavHostController) : () -> Unit {
    override operator fun invoke() {
        nav.popBackStack()
    }
}
