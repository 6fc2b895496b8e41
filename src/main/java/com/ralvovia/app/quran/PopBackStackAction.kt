/*
 * Callable that returns to the previous navigation destination when invoked.
 */
package com.ralvovia.app.quran

import androidx.navigation.NavHostController

internal class PopBackStackAction(
    private val nav: NavHostController,
) : () -> Unit {
    override fun invoke() {
        nav.popBackStack()
    }
}
