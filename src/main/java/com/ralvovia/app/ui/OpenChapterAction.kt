/*
 * Pairs one chapter with the open callback; `chapter.no` is read at tap time and forwarded to
 * `onOpen`.
 */
package com.ralvovia.app.ui

/**
 * One chapter row's tap action: passes the chapter's number to [onOpen].
 */
internal class OpenChapterAction(
    private val onOpen: (Int) -> Unit,
    private val chapter: DhikrChapter,
) : () -> Unit {
    override fun invoke() = onOpen(chapter.no)
}
