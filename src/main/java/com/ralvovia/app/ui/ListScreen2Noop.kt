/*
 * A singleton no-op action, so every default use shares one instance.
 */
package com.ralvovia.app.ui

/**
 * Default empty callback of the list screen.
 */
object ListScreen2Noop : () -> Unit {
    override fun invoke() = Unit
}
