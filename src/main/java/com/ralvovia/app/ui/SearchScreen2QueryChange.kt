/*
 * Function object that writes each new query string straight into the shared query state.
 */
package com.ralvovia.app.ui

import androidx.compose.runtime.MutableState

internal class SearchScreen2QueryChange(
    private val query: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(new: String) {
        query.value = new
    }
}
