/*
 * Back callback for the hadith detail screen; it pops the top destination off the navigation
 * stack.
 */
package com.ralvovia.app

import androidx.navigation.NavHostController

class HadithDetailBackAction(
    private val nav: NavHostController
) : () -> Unit {
    override fun invoke() { nav.popBackStack() }
}
