/*
 * Wraps a back callback in a no-argument function object that just forwards each invocation.
 */
package com.ralvovia.app.ui

private class SearchScreen2BackAction(
    private val onBack: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onBack()
    }
}
