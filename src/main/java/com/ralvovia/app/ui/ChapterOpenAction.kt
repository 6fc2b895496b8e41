/*
 * Wraps a chapter-opening callback so invoking it passes the hit's chapter number.
 */
package com.ralvovia.app.ui

internal class ChapterOpenAction(
    private val onOpenChapter: (Int) -> Unit,
    private val hit: DhikrHit,
) : () -> Unit {
    override fun invoke() {
        onOpenChapter(hit.chapterNo)
    }
}
