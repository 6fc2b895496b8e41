/*
 * Wraps a back callback in a class that implements the `() -> Unit` function type.
 */
package com.ralvovia.app.ui

/** Calls [onBack] when invoked. */
internal class OnBackAction(private val onBack: () -> Unit) : () -> Unit {
    override fun invoke() {
        onBack()
    }
}
