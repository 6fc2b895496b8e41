/*
 * Stores each received string in the query state, behaving the same as SearchScreen2QueryChange.
 */
package com.ralvovia.app.ui

import androidx.compose.runtime.MutableState

private class SearchScreen2QueryChangeB(
    private val query: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(new: String) {
        query.value = new
    }
}
