/*
 * Lazy-list content-type adapter: reads items at the index, then applies contentType; bad indexes
 * throw.
 */
package com.ralvovia.app.adhkar

/** Maps an item index to the content type of the item at that index. */
internal
class ItemContentTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
