/*
 * Maps a lazy-list index to a key by applying key to the aya at that index.
 */
package com.ralvovia.app.quran

import com.ralvovia.app.data.Aya

/** `key` lambda capturing [key] and [items]. */
private class ItemsKeyFunction(
    private val key: (Aya) -> Any,
    private val items: List<Aya>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
