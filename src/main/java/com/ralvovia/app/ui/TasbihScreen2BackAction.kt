/*
 * Wraps a callback as a function object that forwards each invocation to it.
 */
package com.ralvovia.app.ui

private class TasbihScreen2BackAction(private val onBack: () -> Unit) : () -> Unit { override fun invoke() { onBack() } }
