/*
 * Supplies each chapter's id as its stable list item key.
 */
package com.ralvovia.app.adhkar

import com.ralvovia.app.data.AdhkarChapter

internal class ChapterIdKey : (AdhkarChapter) -> Any? {
    override fun invoke(chapter: AdhkarChapter) = chapter.id
}
