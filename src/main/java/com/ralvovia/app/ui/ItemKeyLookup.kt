/*
 * Applies the key function to items[index]; an index outside the list throws from the list lookup.
 */
package com.ralvovia.app.ui

// Returns the user key for the item at index i.
internal class ItemKeyLookup(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(items[index])
}
