/*
 * A no-argument callback that pops one entry off the navigation back stack.
 */
package com.ralvovia.app.fiqh

import androidx.navigation.NavHostController

internal class ManasikBookBackAction(
    private val nav: NavHostController,
) : Function0<Unit> {
    override fun invoke() {
        nav.popBackStack()
    }
}
