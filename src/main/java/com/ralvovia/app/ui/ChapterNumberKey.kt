/*
 * Keys each chapter row by its number, so numbers must be unique.
 */
package com.ralvovia.app.ui

/**
 * `items`'s key for a chapter row: the chapter's own number.
 */
internal object ChapterNumberKey : (DhikrChapter) -> Any {
    override fun invoke(chapter: DhikrChapter): Any = chapter.no
}
