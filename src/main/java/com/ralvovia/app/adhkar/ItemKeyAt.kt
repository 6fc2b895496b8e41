/*
 * Lazy-list key adapter; an index outside items throws from the list lookup.
 */
package com.ralvovia.app.adhkar

/** Maps an item index to the key of the item at that index. */
internal
class ItemKeyAt(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
