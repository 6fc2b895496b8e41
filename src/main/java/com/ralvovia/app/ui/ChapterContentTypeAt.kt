/*
 * Same index-to-chapter adapter as ChapterKeyAt but for contentType; an index outside `items`
 * fails at list access.
 */
package com.ralvovia.app.ui

/** `items`'s contentType by position; see [ChapterKeyAt]. */
internal class ChapterContentTypeAt(
    private val contentType: (DhikrChapter) -> Any?,
    private val items: List<DhikrChapter>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
