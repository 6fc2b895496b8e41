/*
 * Adapts a per-chapter key function to the index-based key lambda `items` expects; the index must
 * lie within `items`.
 */
package com.ralvovia.app.ui

/**
 * `items`'s key by position: applies [key] to the chapter at that index
 * of [items].
 */
internal class ChapterKeyAt(
    private val key: (DhikrChapter) -> Any,
    private val items: List<DhikrChapter>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
