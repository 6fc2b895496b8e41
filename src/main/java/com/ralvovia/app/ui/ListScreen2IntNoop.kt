/*
 * A singleton `(Int) -> Unit` that ignores the chapter number it receives.
 */
package com.ralvovia.app.ui

/**
 * Default empty chapter-open callback of the list screen; receives the
 * chapter number.
 */
object ListScreen2IntNoop : (Int) -> Unit {
    override fun invoke(index: Int) = Unit
}
