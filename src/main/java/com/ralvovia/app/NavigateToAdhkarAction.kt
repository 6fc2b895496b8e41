/*
 * Function object that navigates to the route "adhkar/<id>", so 3 gives "adhkar/3".
 */
package com.ralvovia.app

import androidx.navigation.NavHostController

class NavigateToAdhkarAction(private val nav: NavHostController) : (Int) -> Unit {
    override operator fun invoke(id: Int) {
        nav.navigate("adhkar/$id")
    }
}
