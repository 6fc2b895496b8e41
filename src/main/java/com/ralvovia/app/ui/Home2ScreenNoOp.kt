/*
 * A function object that accepts a query string, ignores it and does nothing.
 */
package com.ralvovia.app.ui

internal object Home2ScreenNoOp : (String) -> Unit {
    override fun invoke(query: String) = Unit
}
