/*
 * Wraps a back callback as a Function0 and forwards each call to it unchanged.
 */
package com.ralvovia.app.ui

internal class HadithDetailBackAction(
    private val onBack: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        onBack()
    }
}
