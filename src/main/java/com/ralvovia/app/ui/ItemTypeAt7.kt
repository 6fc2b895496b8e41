/*
 * Turns an index into a content type via contentType(items[i]).
 */
package com.ralvovia.app.ui

private class ItemTypeAt7(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? = contentType(items[i])
}
