/*
 * Applies contentType to items[index], and the result may be null; an index outside the list
 * throws.
 */
package com.ralvovia.app.ui

// Returns the content type for the item at index i.
internal class ItemContentTypeLookup(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
