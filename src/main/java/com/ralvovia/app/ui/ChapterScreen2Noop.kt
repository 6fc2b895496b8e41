/*
 * Supplies a shared do-nothing `() -> Unit` for chapter-screen callbacks nobody handles.
 */
package com.ralvovia.app.ui

/**
 * Default empty callback of the chapter screen.
 */
object ChapterScreen2Noop : () -> Unit {
    override fun invoke() = Unit
}
