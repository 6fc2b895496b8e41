/*
 * Maps a lazy-list index to a content type by applying contentType to that index's aya.
 */
package com.ralvovia.app.quran

import com.ralvovia.app.data.Aya

/** `contentType` lambda capturing [contentType] and [items]. */
private class ItemsContentTypeFunction(
    private val contentType: (Aya) -> Any?,
    private val items: List<Aya>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
