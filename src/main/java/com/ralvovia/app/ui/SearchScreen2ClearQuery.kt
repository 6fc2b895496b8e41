/*
 * Resets the shared query state to empty on every invocation, discarding the current text.
 */
package com.ralvovia.app.ui

import androidx.compose.runtime.MutableState

private class SearchScreen2ClearQuery(
    private val query: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        query.value = ""
    }
}
